/*
 * Finds shops where a given ticket can be used, near the given coordinates and with a shop name,
 * and pages the results into a SmartRefreshLayout. The request body is built here as plain JSON
 * from a flat map, without the "base" and "data" wrapping the other presenters use. The layout
 * passed in is told whether the page succeeded, and the view gets the data unless the code is 400.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.UsableShopBean;
import com.jalvivio.zyp.mycar.mvp.view.UsableShopView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.AndroidIDUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UsableShopPresenter extends BasePresenter<UsableShopView> {
    private FileCache mCache;

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    public UsableShopPresenter(UsableShopView view) {
        attachView(view);
    }

    /**
     * page is both sent to the server and used in the callbacks to decide whether the layout ends
     * a load-more or a refresh.
     */
    public void findUseTicketShop(SmartRefreshLayout srl_fjRefresh, double longitude, double latitude, int page, String shopName, int ticketid) {
        checkACache();
        mvpView.showLoading(" ");
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("shopname", shopName);
        params.put("ticketid", ticketid);
        // The device is identified through AndroidIDUtil with the application context, and the
        // result is sent as phoneMark.
        params.put("phoneMark", AndroidIDUtil.getAndroidId(App.getmContext()));


        MyCarDataBean carDataBean = getMyCarData();
        // cartypeid is added only when a saved car exists with carid above 0; with no saved car
        // the key is left out.
        if (carDataBean != null && carDataBean.getCarid() > 0) {
            params.put("cartypeid", carDataBean.getCartypeid());
        }
        params.put("page", page);

        JSONObject jsonObject = new JSONObject(params);
        // The map becomes an org.json object and is sent as UTF-8 JSON text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addSubscription(apiStores.findUseTicketShop(body), new ResponseCallback<UsableShopBean>() {
            @Override
            public void onSuccess(UsableShopBean usableShopBean) {
                // Page above 1 takes the finishLoadMore branch and page 1 or less the finishRefresh
                // branch. Success passes true, failure false.
                if (page > 1) {
                    srl_fjRefresh.finishLoadMore(true);
                } else {
                    srl_fjRefresh.finishRefresh(true);
                }
                mvpView.hideLoading();
                // Only 400 is held back; 401 and any other code still reach
                // tofindUseTicketShopData.
                if (usableShopBean.getCode() != 400) {
                    mvpView.tofindUseTicketShopData(usableShopBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (page > 1) {
                    srl_fjRefresh.finishLoadMore(false);
                } else {
                    srl_fjRefresh.finishRefresh(false);
                }
                // On failure the message is shown as a toast, and the view gets no data callback.
                ToastUtil.setToast(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
