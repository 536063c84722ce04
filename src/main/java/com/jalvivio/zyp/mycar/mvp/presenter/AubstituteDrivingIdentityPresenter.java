/*
 * Loads the substitute-driving identity for an id and passes it to the view. Success and failure
 * handling follow the same 200, 401 and other-code pattern as the other presenters, reading the
 * status from the nested data object.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SubstituteBean;
import com.jalvivio.zyp.mycar.mvp.view.AubstituteDrivingIdentityView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.ToastUtil;

public class AubstituteDrivingIdentityPresenter extends BasePresenter<AubstituteDrivingIdentityView> {
    private FileCache mCache;

    public AubstituteDrivingIdentityPresenter(AubstituteDrivingIdentityView mvpView) {
        attachView(mvpView);
    }

    public void checkACache(){
        if (mCache==null){
            mCache= FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * The id goes straight to apiStores.getTest as an argument. No JSON body is built and no base
     * info is attached.
     */
    public void getSubstituteByid(int id) {
        checkACache();
        mvpView.showLoading(" ");
        addSubscription(apiStores.getTest(id), new ResponseCallback<SubstituteBean>() {
            @Override
            public void onSuccess(SubstituteBean substituteBean) {
                mvpView.hideLoading();
                // A 200 forwards the bean to the view; a 401 clears the login; any other code
                // toasts getData().getMsg().
                if (substituteBean.getData().getCode() == 200) {
                    mvpView.toSubstituteBean(substituteBean);
                } else if (substituteBean.getData().getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + substituteBean.getData().getMsg().toString());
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

}
