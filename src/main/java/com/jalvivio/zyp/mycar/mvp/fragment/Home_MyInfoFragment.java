/*
 * Shows the signed-in user's avatar, nickname and phone at the top of the personal page and sends
 * each tapped entry to its screen. initData first subscribes to RxBus and registers with EventBus,
 * then fills the header from the login the presenter returns. After that, LoginBean posts on RxBus
 * either refill the header or reset it to a sign-in prompt. Most entries ask the presenter whether
 * a user is signed in and open LoginActivity when not, while the customer-service entry picks a
 * number to dial from the presenter's saved location. The RxBus subscriptions share one
 * CompositeDisposable, and both they and the EventBus registration are released in onDestroy.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.LoginEvent;
import com.jalvivio.zyp.mycar.event.MessageEvent;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.activity.CouponsActivity;
import com.jalvivio.zyp.mycar.mvp.activity.EvaluationActivity;
import com.jalvivio.zyp.mycar.mvp.activity.FeedbackActivity;
import com.jalvivio.zyp.mycar.mvp.activity.InviteFriendsActivity;
import com.jalvivio.zyp.mycar.mvp.activity.JoinWeActivity;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.mvp.activity.MeInformationActivity;
import com.jalvivio.zyp.mycar.mvp.activity.MyCarManageActivity;
import com.jalvivio.zyp.mycar.mvp.activity.MyLocationInfoActivity;
import com.jalvivio.zyp.mycar.mvp.activity.MyMessagesActivity;
import com.jalvivio.zyp.mycar.mvp.activity.SettingActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_MyInfoPresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_MyInfoView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.GlideImageLoader;
import com.jalvivio.zyp.mycar.util.GlideUserIcoImageLoader;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.RoundImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Home_MyInfoView so that the presenter built in createPresenter has this fragment to
 * call back into.
 */
public class Home_MyInfoFragment extends MvpFragment<Home_MyInfoPresenter> implements Home_MyInfoView {

    /**
     * Header views: besides showing login data, the avatar, name and phone are also click targets
     * that go through cleckLogin.
     */
    @BindView(R.id.iv_wd_ico)
    RoundImageView iv_wd_ico;
    @BindView(R.id.tv_wd_name)
    TextView tv_wd_name;
    @BindView(R.id.tv_wd_phone)
    TextView tv_wd_phone;
    @BindView(R.id.ll_wd_message_setting)
    LinearLayout ll_wd_message_setting;
    @BindView(R.id.ll_my_lcation)
    LinearLayout ll_my_lcation;
    @BindView(R.id.ll_my_car)
    LinearLayout ll_my_car;

    @BindView(R.id.iv_mySetting)
    ImageView iv_mySetting;

    /**
     * Holds both subscriptions made in operateBus, so that onDestroy can cancel them together and
     * their callbacks stop writing to this fragment's views.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_wd;
    }

    @Override
    protected Home_MyInfoPresenter createPresenter() {
        // The fragment passes itself as the view the presenter reports to.
        return new Home_MyInfoPresenter(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void initData() {

        //操作RxBus
        operateBus();

        // Registration only succeeds because the class has at least one @Subscribe method
        // (LoginEvent below), and onDestroy checks isRegistered before undoing it.
        EventBus.getDefault().register(this);

        //获取登录信息,显示个人信息
        LoginBean loginBean = mvpPresenter.initLoginBean();

        // With no stored login the header keeps the layout's defaults. The "" + prefix makes the
        // icon value a String, so a null icon reaches the loader as the text "null".
        if (loginBean != null) {
            new GlideUserIcoImageLoader().displayImage(mActivity, "" + loginBean.getData().getIco(), iv_wd_ico);
            this.tv_wd_name.setText(loginBean.getData().getNice());
            this.tv_wd_phone.setText(loginBean.getData().getPhone());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every subscription in the container but leaves the container usable.
        mDisposables.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解除注册
        }
    }

    /**
     * Called on the main thread for each LoginEvent posted through EventBus while this fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent loginEvent) {
    }

    /**
     * Every id listed here is routed to this one handler, which chooses the action by view id. An
     * id left out of the list never reaches the switch, even if it has a case.
     */
    @OnClick({R.id.iv_mySetting, R.id.iv_wd_ico, R.id.tv_wd_name, R.id.tv_wd_phone, R.id.ll_messages, R.id.ll_meInvite, R.id.ll_meKefu, R.id.ll_meFapiao,
            R.id.ll_meJfen, R.id.ll_meYouhui, R.id.ll_mePingjia, R.id.ll_meRuzhu,R.id.ll_meBangzhu,
            R.id.ll_wd_message_setting, R.id.ll_my_car, R.id.ll_my_lcation, })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mySetting:
                baseStartActivity(SettingActivity.class);
                break;

            case R.id.ll_meBangzhu:
                // The same gate recurs below: initLogin says whether a user is signed in, and a
                // guest goes to LoginActivity instead of the target screen.
                if (mvpPresenter.initLogin()) {
                    baseStartActivity(FeedbackActivity.class);
                } else {
                    baseStartActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_messages:
                if (mvpPresenter.initLogin()) {
                    baseStartActivity(MyMessagesActivity.class);
                } else {
                    baseStartActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_meInvite:
                // Inviting friends is open to guests and has no login check.
                baseStartActivity(InviteFriendsActivity.class);
                break;
            case R.id.ll_meKefu:
                // Three outcomes are possible. A saved location with a street in the matched
                // province dials the short number. Any other province dials the number with the
                // 0851 prefix. With no location or an empty street, a two-choice dialog asks which
                // of the two to dial.
                MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();
                if (myLocationInfo != null && !NullUtil.isEmpty(myLocationInfo.getStreet())) {
                    // This is an exact string match on the province name, so any other spelling
                    // takes the else branch and gets the prefixed number.
                    if (myLocationInfo.getProvince().equals("贵州省")) {
                        showIosDialog("是否拨打客服电话：12345678？", dialogView -> {
                            // ACTION_CALL places the call at once without opening the dialer, and
                            // Android allows that only when the CALL_PHONE permission is granted.
                            Intent intent = new Intent(Intent.ACTION_CALL);//意图
                            Uri uri = Uri.parse("tel:12345678");
                            intent.setData(uri);
                            startActivity(intent);
                        }, 1);
                    } else {
                        //其他省拨打客服电话
                        showIosDialog("是否拨打客服电话：085112345678？", dialogView -> {
                            Intent intent = new Intent(Intent.ACTION_CALL);//意图
                            Uri uri = Uri.parse("tel:085112345678");
                            intent.setData(uri);
                            startActivity(intent);
                        }, 1);
                    }
                } else {
                    // Two callbacks are passed here: the first dials with the 0851 prefix and the
                    // second dials the short number.
                    showIosDialog("如您在贵州省外拨打客服电话请在号码前加拨 0851 ,是否确认加拨？", dialogView -> {
                        Intent intent = new Intent(Intent.ACTION_CALL);//意图
                        Uri uri = Uri.parse("tel:085112345678");
                        intent.setData(uri);
                        startActivity(intent);
                    }, dialogView -> {
                        Intent intent = new Intent(Intent.ACTION_CALL);//意图
                        Uri uri = Uri.parse("tel:12345678");
                        intent.setData(uri);
                        startActivity(intent);
                    });
                }

                break;
            case R.id.ll_meJfen:
                // The points entry, and the invoice entry below, only show a "not yet available"
                // notice.
                showIosDialog("暂未开通，敬请期待！");
                break;
            case R.id.ll_meYouhui:
                if (mvpPresenter.initLogin()) {
                    baseStartActivity(CouponsActivity.class);
                } else {
                    baseStartActivity(LoginActivity.class);
                }


                break;
            case R.id.ll_mePingjia:
                if (mvpPresenter.initLogin()) {
                    baseStartActivity(EvaluationActivity.class);
                } else {
                    baseStartActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_meFapiao:
                showIosDialog("暂未开通，敬请期待！");
                break;
            case R.id.ll_meRuzhu:
                if (mvpPresenter.initLogin()) {
                    baseStartActivity(JoinWeActivity.class);
                } else {
                    baseStartActivity(LoginActivity.class);
                }

                break;
            case R.id.ll_wd_message_setting:
                // The message-setting row and the three header views all share cleckLogin.
                cleckLogin();
                break;
            case R.id.iv_wd_ico:
                cleckLogin();
                break;
            case R.id.tv_wd_name:
                cleckLogin();
                break;
            case R.id.tv_wd_phone:
                cleckLogin();
                break;
            case R.id.ll_my_car:
                //检测是否登录
                if (mvpPresenter.initLogin()) {
                    baseStartActivity(MyCarManageActivity.class);
                } else {
                    baseStartActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_my_lcation:
                //检测是否登录
                if (mvpPresenter.initLogin()) {
                    baseStartActivity(MyLocationInfoActivity.class);
                } else {
                    baseStartActivity(LoginActivity.class);
                }
                break;
        }
    }


    /**
     * Opens the profile screen for a signed-in user and the login screen otherwise. It makes the
     * same choice as the inline checks in onClick, with its branches in the opposite order.
     */
    public void cleckLogin() {
        //检测是否登录
        if (!mvpPresenter.initLogin()) {
            baseStartActivity(LoginActivity.class);
        } else {
            baseStartActivity(MeInformationActivity.class);
        }
    }

    /**
     * The loading callbacks of the view interface do nothing here, so no progress indicator is
     * shown.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 操作RxBus
     */
    private void operateBus() {

        //登录
        mDisposables.add(RxBus.getInstance().observe(LoginBean.class)
                .map(new Function<Object, LoginBean>() {
                    @Override
                    public LoginBean apply(Object o) throws Exception {
                        // The stream carries Object values, so the cast restores the type. It
                        // holds as long as observe(LoginBean.class) emits only LoginBean
                        // instances.
                        return (LoginBean) o;
                    }
                })
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        // A LoginBean with null data is handled as a sign-out: displayImage1 gets
                        // an empty URL for the avatar, the name shows the sign-in prompt and the
                        // phone is blanked.
                        if (loginBean.getData() == null) {
                            new GlideImageLoader().displayImage1(mActivity, "", iv_wd_ico);
                            tv_wd_name.setText("请登录");
                            tv_wd_phone.setText("");
                        } else {
                            // This path uses GlideImageLoader, while initData loads the same
                            // avatar view with GlideUserIcoImageLoader.
                            new GlideImageLoader().displayImage(mActivity, "" + loginBean.getData().getIco(), iv_wd_ico);
                            tv_wd_name.setText(loginBean.getData().getNice());
                            tv_wd_phone.setText(loginBean.getData().getPhone());
                        }

                    }
                }));

        //消息
        mDisposables.add(RxBus.getInstance().observe(MessageEvent.class)
                .map(new Function<Object, MessageEvent>() {
                    @Override
                    public MessageEvent apply(Object o) throws Exception {
                        // Same cast as above, applied to MessageEvent posts.
                        return (MessageEvent) o;
                    }
                })
                .subscribe(new Consumer<MessageEvent>() {
                    @Override
                    public void accept(MessageEvent messageEvent) throws Exception {


                    }
                }));

    }


}
