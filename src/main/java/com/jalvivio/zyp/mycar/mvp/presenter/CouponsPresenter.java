/*
 * Loads the user's coupons of one type, one page at a time, for CouponsView. getMycoupon posts
 * {base: getBaseInfo(), data: {type, page}} and returns the reply together with the requested
 * type. toUsableShopActivity passes its argument straight to the view.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MycouponsBean;
import com.jalvivio.zyp.mycar.mvp.view.CouponsView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

public class CouponsPresenter extends BasePresenter<CouponsView> {
    public CouponsPresenter(CouponsView mvpView) {
        attachView(mvpView);
    }

    private FileCache mCache;

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * type is final because the callback hands it back with the result, so the view can tell which
     * list a reply belongs to: type 1, page 3 yields toGetMycoupon(bean, 1).
     */
    public void getMycoupon(final int type, int page) {
        mvpView.showLoading(" ");
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("page", page);

        HashMap<String, Object> params = new HashMap<>();
        // Unlike the coupon center, base is sent as returned, with no userid 0 replacement when
        // getBaseInfo() is null.
        params.put("base", getBaseInfo());
        params.put("data", data);
        addSubscription(apiStores.getMycouponsBean(getRequestBody(params)), new ResponseCallback<MycouponsBean>() {
            @Override
            public void onSuccess(MycouponsBean mycouponsBean) {
                mvpView.hideLoading();
                if (mycouponsBean.getCode() == 200 && mycouponsBean != null) {
                    mvpView.toGetMycoupon(mycouponsBean, type);
                } else {
                    ToastUtil.setToast("" + mycouponsBean.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.setToast("" + msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    public void toUsableShopActivity(int ticketTitle) {
        mvpView.toUsableShopActivity(ticketTitle);
    }
}
