/*
 * Drives the shop-franchise application screen by uploading single images and posting the
 * application form, with results reported to a JoinWeSubmitView. updata sends one image as a
 * multipart request and hands the returned URL back to the view together with the caller's type
 * value. applyShop is a separate call. It takes the form fields and two lists of photo URLs, nests
 * them under a data key beside base info and posts them. It then sends the server code either to
 * the view or to a toast.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.net.Uri;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ApplyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.UpdataImageBean;
import com.jalvivio.zyp.mycar.mvp.view.JoinWeSubmitView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class JoinWeSubmitPresenter extends BasePresenter<JoinWeSubmitView> {

    /**
     * Shared file cache. It stays null until the first checkACache call and keeps the same
     * reference after that.
     */
    private FileCache mCache;

    public JoinWeSubmitPresenter(JoinWeSubmitView view) {
        attachView(view);
    }

    /**
     * Lazy initialization that can be repeated: only the first call looks up the FileCache
     * instance from the application context, and later calls change nothing.
     */
    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * 上传图片
     */
    public void updata(final Uri uri, final int type) {
        // The upload message stays on screen until onSuccess or onFailure hides it, because
        // onFinish in this callback is empty.
        mvpView.showLoading("正在上传...");
        //创建文件
        File file = new File(uri.toString());
        //创建RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        //创建MultipartBody.Part
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        // The part is sent under the form field name image with the file's own name. The type
        // argument is never sent to the server; it is only echoed back to updateIcon on success,
        // so the caller can match the URL to the request that produced it.
        addSubscription(apiStores.updataImage(body), new ResponseCallback<UpdataImageBean>() {
            @Override
            public void onSuccess(UpdataImageBean model) {
                mvpView.hideLoading();
                // This method decides the outcome with isSuccess, unlike applyShop, which checks
                // numeric codes. An unsuccessful upload shows the server message unchanged.
                if (model.isSuccess()){
                    mvpView.updateIcon(model.getUrl(),type);
                }else{
                    mvpView.toastShow(model.getMessage());
                }

            }

            @Override
            public void onFailure(String msg) {
                LogUtils.e(msg);
                mvpView.toastShow(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 申请加盟
     */
    public void applyShop(String area, String address, String shoplabel, String phone, String shopname, String createname, List<String> photoUrl, List<String> otherPhotoUrl) {
        checkACache();
        // A blank loading message shows the spinner with no text until a callback hides it.
        mvpView.showLoading(" ");

        HashMap<String, Object> data = new HashMap<>();
        data.put("area", area);
        data.put("address", address);
        data.put("shoplabel", shoplabel);
        data.put("phone", phone);
        data.put("shopname", shopname);
        data.put("createname", createname);

        HashMap<String, Object> paramsType = new HashMap<>();
        List<HashMap<String, Object>> photos = new ArrayList<>();


        // Both lists are flattened into one photos array, with photoUrl entries first, each as
        // {photo: url, phototype: 12}. For example, two main URLs and one other URL give three
        // entries, all tagged 12. Empty lists give an empty array, which is still sent.
        for (String item : photoUrl) {
            LogUtils.e(item);
            HashMap<String, Object> photosData = new HashMap<>();
            photosData.put("photo", item);
            photosData.put("phototype", 12);
            photos.add(photosData);
        }
        for (String item : otherPhotoUrl) {
            LogUtils.e(item);
            HashMap<String, Object> photosData = new HashMap<>();
            photosData.put("photo", item);
            photosData.put("phototype", 12);
            photos.add(photosData);
        }
        data.put("photos", photos);

        // The request body has the shape {base: getBaseInfo(), data: {area, address, shoplabel,
        // phone, shopname, createname, photos}}.
        HashMap<String, Object> params = new HashMap<>();
        params.put("base", getBaseInfo());
        params.put("data", data);
        addSubscription(apiStores.applyShop(getRequestBody(params)), new ResponseCallback<ApplyShopBean>() {
            @Override
            public void onSuccess(ApplyShopBean model) {
                mvpView.hideLoading();
                // Code 200 hands the whole bean to toApplyShop. Code 401 clears the stored login
                // through removeLoginBean and shows a login-expired toast. Any other code toasts
                // the server msg.
                if (model.getCode() == 200 && model != null) {
                    mvpView.toApplyShop(model);
                } else if (model.getCode() == 401) {
                    removeLoginBean();
                    ToastUtil.setToast("登录已过期,请重新登录！");
                } else {
                    ToastUtil.setToast("" + model.getMsg().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure only toasts the message and hides loading; the view receives
                // no callback.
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
