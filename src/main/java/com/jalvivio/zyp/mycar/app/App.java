/*
 * On creation the Application records itself and its context in static fields, points
 * AppConfig.storageDirectory at the files directory, and registers for push, keeping the device
 * token if registration succeeds. Login state is not held in memory. getLoginBean reads the saved
 * username and its cached login JSON on every call, and getLOGIN_STATE calls getLoginBean. Static
 * fields also carry the category selection and category list that the home and nearby pages share.
 */
package com.jalvivio.zyp.mycar.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SyItemListDataBean;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Application：保存全局 Context 与几项全局状态
 */
public class App extends Application {

    /**
     * Both are set only in onCreate, so they are null until the Application has started.
     */
    private static App instance;
    private static Context mContext;

    /**
     * 推送的设备 token，登录时上传
     */
    public static String mPushdeviceToken = "";

    /**
     * 首页分类跳转到附近页时选中的分类 id、分类级别、菜单索引
     */
    public static int FJ_LOAD_TYPE = 0;
    public static int FJ_LOAD_LEVEN = 0;
    public static int FJ_LOAD_TYPEINDEX = 0;

    /**
     * 首页返回的全部分类
     */
    public static List<SyItemListDataBean.CenterImageDataBean> centerImageDataBeanArrayList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Application.onCreate runs before any activity is created, so the path is set before
        // screens use it.
        AppConfig.storageDirectory = getFilesDir().getAbsolutePath();
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Until this callback fires, the token stays the empty string.
                mPushdeviceToken = deviceToken;
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtils.e("push register failed: " + code + " " + message);
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getmContext() {
        return mContext;
    }

    /**
     * 推送别名为用户手机号
     */
    public void toSetPushAlisa(String alias) {
        PushAgent.getInstance(this).setAlias(alias, "phone", (isSuccess, message) -> LogUtils.e("push alias " + alias + ": " + isSuccess));
    }

    /**
     * 缓存的登录信息，未登录时为 null
     */
    public LoginBean getLoginBean() {
        String phone = SharedPreferencesUtil.getUSER_MESSAGE(mContext, "username");
        // The key is loginUrl followed by the saved username; for example, "abc" gives
        // "mycarAPP/iUser/login" + "abc". A missing entry makes json empty, and the method returns
        // null.
        String json = FileCache.getInstance(mContext).getAsString(ApiUrls.loginUrl + phone);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new JsonParser<LoginBean>().parse(json, LoginBean.class);
    }

    /**
     * 1 已登录，0 未登录
     */
    public int getLOGIN_STATE() {
        LoginBean loginBean = getLoginBean();
        // Logged in needs all three: a cached bean, its data, and a non-zero id. An id of 0 counts
        // as logged out.
        return loginBean != null && loginBean.getData() != null && loginBean.getData().getId() != 0 ? 1 : 0;
    }
}
