/*
 * Shows the signed-in user's profile from a LoginBean fetched through the presenter, and opens the
 * password-change screen from one row. After filling the views, initData subscribes to String
 * events on RxBus. When the ISREGISTER message arrives, it asks the presenter to log in again with
 * the stored username, password and Android ID. The presenter answers through toCallbackLogin,
 * which on a positive user id caches the LoginBean, records the car choice, sets the push alias,
 * posts the LoginBean on RxBus and closes the screen.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.presenter.MeInformationPresenter;
import com.jalvivio.zyp.mycar.mvp.view.MeInformationView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.AndroidIDUtil;
import com.jalvivio.zyp.mycar.util.GlideUserIcoImageLoader;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class MeInformationActivity extends MvpActivity<MeInformationPresenter> implements MeInformationView {


    @BindView(R.id.tv_meNice)
    TextView tv_meNice;
    @BindView(R.id.tv_meSex)
    TextView tv_meSex;
    @BindView(R.id.tv_meName)
    TextView tv_meName;
    @BindView(R.id.iv_wd_ico)
    ImageView iv_wd_ico;
    @BindView(R.id.tv_mePhone)
    TextView tv_mePhone;

    /**
     * RxBus subscription made in openRxbus, kept so onDestroy can end it; null until initData
     * runs.
     */
    private Disposable mRxDisposable;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_me_infomation;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("个人信息");

    }

    @Override
    public void initData() {
        // When the presenter returns null the views keep their layout defaults, but the RxBus
        // subscription below is still opened.
        LoginBean loginBean = mvpPresenter.initLoginBean();
        if (loginBean != null) {

            // Concatenating with an empty string turns the icon value into text, so a null icon is
            // passed on as the string "null".
            new GlideUserIcoImageLoader().displayImage(mActivity,  ""+loginBean.getData().getIco(), iv_wd_ico);//ico
            tv_meNice.setText(loginBean.getData().getNice());
            tv_meName.setText(loginBean.getData().getNice());//name
            tv_mePhone.setText(loginBean.getData().getPhone());
            // Sex code 1 shows "男"; any other value, including 0, shows "女".
            tv_meSex.setText(loginBean.getData().getSex() == 1 ? "男" : "女");
        }
        openRxbus();
    }

    @OnClick({R.id.ll_modificationpassword})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ll_modificationpassword:
                baseStartActivity(ModificationPasswordActivity.class);
                break;
        }
    }

    @Override
    protected MeInformationPresenter createPresenter() {
        return new MeInformationPresenter(this);
    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the consumer from calling the presenter after the activity is gone; the
        // null check covers an activity destroyed before initData subscribed.
        if (mRxDisposable != null && !mRxDisposable.isDisposed()) {
            mRxDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 启用rxbus
     */
    public void openRxbus() {
        try {
            // The catch covers only exceptions thrown while building the subscription; an
            // exception thrown later inside accept is not caught by this block.
            mRxDisposable = RxBus.getInstance()
                    .observe(String.class)
                    .map(new Function<Object, String>() {
                        @Override
                        public String apply(Object o) throws Exception {
                            return (String) o;
                        }
                    })
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            //注册成功的话，自动登录进行,然后就发fragment就是消息

                            if (s.equals(NewPasswordActivity.ISREGISTER)) {
                                // Credentials come from the values stored under "username" and
                                // "password", together with this device's Android ID; the reply
                                // arrives in toCallbackLogin.
                                mvpPresenter.toLogin(SharedPreferencesUtil.getUSER_MESSAGE(mActivity, "username")
                                        , SharedPreferencesUtil.getUSER_MESSAGE(mActivity, "password"), AndroidIDUtil.getAndroidId(mActivity));
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.setToast("登录失败");
        }
    }

    @Override
    public void toCallbackLogin(LoginBean loginBean) {
        // An id greater than zero counts as a successful login; for zero or negative ids nothing
        // is saved and the screen stays open.
        if (loginBean.getData().getId() > 0) {//登录成功
            SharedPreferencesUtil.putBean(mActivity, "LoginBean", loginBean);
            SharedPreferencesUtil.putUSER_MESSAGE_ISBANK(mActivity, false);
            //注册成功后通知缓存到我的汽车
            MyCarDataBean bean = mvpPresenter.getMyCarData();
            // The car is saved only when cached car data exists with a non-empty name, passing 0,
            // the cached carid and 1 to the presenter.
            if (bean != null && !NullUtil.isEmpty(bean.getName()) && !NullUtil.isEmpty(bean.getName())) {

                mvpPresenter.saveMyCar(0, bean.getCarid(), 1);
            }

            //推送,设置别名
            App.getInstance().toSetPushAlisa(SharedPreferencesUtil.getUSER_MESSAGE(mActivity, "username"));

            // Posting the LoginBean lets other RxBus subscribers react to the new login before
            // this screen finishes.
            RxBus.getInstance().post(loginBean);//登录成功
            finish();
        }
    }
}
