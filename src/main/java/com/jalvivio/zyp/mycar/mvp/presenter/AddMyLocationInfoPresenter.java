/*
 * Saves one of the user's addresses. saveMyAddress puts the form values into a data map, wraps it
 * with the base info, and posts it through apiStores. The response code then decides the outcome:
 * 200 hands the bean to the view, 401 clears the stored login and shows a login-expired toast, and
 * any other code toasts the server message. A failed network call toasts the failure text.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.view.AddMyLocationInfoView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

public class AddMyLocationInfoPresenter extends BasePresenter<AddMyLocationInfoView> {
    private FileCache mCache;

    public AddMyLocationInfoPresenter(AddMyLocationInfoView mvpView) {
        attachView(mvpView);
    }

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * Shows a loading indicator first; hideLoading is then called from every callback path.
     */
    public void saveMyAddress(int id, String area, String address, int addressstatus, int addresstype, int sex, double latitude, double longitude
            , String phone, String name) {
        mvpView.showLoading(" ");

        HashMap<String, Object> data = new HashMap<>();
        // When id is 0 the key is left out, so the request carries no "id" at all. Any non-zero
        // id, including a negative one, is sent.
        if (id != 0) {
            data.put("id", id);
        }
        data.put("area", area);
        data.put("address", address);
        data.put("addressstatus", addressstatus);
        data.put("addresstype", addresstype);
        data.put("sex", sex);
        data.put("latitude", latitude);
        data.put("longitude", longitude);
        data.put("name", name);
        data.put("phone", phone);

        // Request shape is {"base": getBaseInfo(), "data": {...}}, and getRequestBody turns the
        // whole map into the request body.
        HashMap<String, Object> base = new HashMap<>();
        base.put("base", getBaseInfo());
        base.put("data", data);

        addSubscription(apiStores.getSaveMyAddress(getRequestBody(base)), new ResponseCallback<Publicbean>() {
            @Override
            public void onSuccess(Publicbean addAddressBean) {
                mvpView.hideLoading();
                if (addAddressBean.getCode() == 200 && addAddressBean != null) {
                    mvpView.toAddLocationData(addAddressBean);
                } else if (addAddressBean.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + addAddressBean.getMsg().toString());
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
