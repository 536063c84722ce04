/*
 * Runs the order screen: a toolbar with the order title, a radio group that swaps six order-list
 * child fragments in one container, and count badges on two buttons. initData first runs
 * initFragment, which wires the radio listener, reuses child fragments found by tag and shows the
 * service list by default. It then runs operateBus, which subscribes to RxBus list events that
 * feed remindCount, and finally initRemind, which builds the two hidden badges. The bus
 * subscriptions live in mDisposables until onDestroyView clears them. After initRemind builds the
 * badges, only the remind helpers change them.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.orderFrament.OrderCompleteFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.orderFrament.StayAllOrderFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.orderFrament.StayEvaluateFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.orderFrament.StayPayFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.orderFrament.StayRefundFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.orderFrament.StayServiceFragment;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyRecentlyOrderDataBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayPayListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayServiceListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.Home_DDPresenter;
import com.jalvivio.zyp.mycar.mvp.view.Home_DDView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.view.BadgeView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class Home_DDFragment extends MvpFragment<Home_DDPresenter> implements Home_DDView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rg_oper)
    RadioGroup mRadioButtonRg;//导航按钮组
    @BindView(R.id.btn_my)  Button btn_my;
    @BindView(R.id.btn_stayService)  Button btn_stayService;
    @BindView(R.id.btn_stayPay)  Button btn_stayPay;


    /**
     * Child fragments, one per radio button, are null until created or found by tag; after that
     * they are reused and only hidden or shown.
     */
    private StayPayFragment mAnalysisFragment;

    private StayServiceFragment home_fjFragment;
    private OrderCompleteFragment orderCompleteFragment;
    private StayEvaluateFragment mDailyFragment;
    private StayRefundFragment mFinanceFragment;
    private StayAllOrderFragment mMeFragment;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;//开启一个Fragment事务
    private FragmentTransaction transaction1;//开启一个Fragment事务
    /**
     * Page number passed to the recent-order request in mLoadingData; nothing here changes it from
     * 1.
     */
    private int initOrderPage=1;
    /**
     * Stays 0 until a radio button is checked, when the listener sets it to 2; initFragment adds
     * the default service list only while it is still 0.
     */
    private int mShowFragent=0;
    /**
     * Tag for the pay list, used both when adding it and when looking it up after recreation.
     */
    private static String homepage="StayPayFragment";
    private BadgeView badge1=null;
    private  BadgeView badge2=null;
    /**
     * Local count for the pay badge; remindRemove is the only code here that changes it, moving it
     * down toward 0, while bus events set badge text from their own numbers.
     */
    private int stayPayCount=0;
    /**
     * Page name reported to the analytics start and end calls in onResume and onPause.
     */
    private String fragmengtName="dd_f";
    /**
     * Holds both bus subscriptions from operateBus so onDestroyView can dispose them together;
     * clear() leaves it reusable.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_dd;
    }

    @Override
    public void initData() {
        // initFragment needs the bound radio group and assigns fragmentManager before any tab
        // change can use it.
        ActivityStatusBarTransparent();
        TextView titleText = toolbar.findViewById(R.id.toolbar_title);
        titleText.setText("我的订单");
        initFragment();
        operateBus();
        initRemind();
    }

    private void initFragment() {
        // Registered before fragmentManager is assigned below; the callback reads it only when a
        // check change happens, after initFragment has set it.
        mRadioButtonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Records that a tab has been chosen, so the default-tab block in initFragment is
                // skipped on later calls for this instance.
                mShowFragent=2;
                transaction1 = fragmentManager.beginTransaction();
                // 隐藏所有的fragment页面
                if (mAnalysisFragment != null) {
                    transaction1.hide(mAnalysisFragment);
                }
                if (home_fjFragment != null) {
                    transaction1.hide(home_fjFragment);
                }
                if (mDailyFragment != null) {
                    transaction1.hide(mDailyFragment);
                }
                if (mFinanceFragment != null) {
                    transaction1.hide(mFinanceFragment);
                }
                if (mMeFragment != null) {
                    transaction1.hide(mMeFragment);
                }
                if(orderCompleteFragment != null){
                    transaction1.hide(orderCompleteFragment);
                }

                // All children share container f2, so hiding every existing one first leaves only
                // the selected one visible; each branch creates its fragment once under a fixed
                // tag or shows the existing instance.
                if (checkedId == R.id.rd_analysis) {
                    if (mAnalysisFragment == null) {
                        mAnalysisFragment = new StayPayFragment();
                        transaction1.add(R.id.f2, mAnalysisFragment,homepage);
                    } else {
                        transaction1.show(mAnalysisFragment);
                    }
                    // The event posted is the selected fragment instance itself, delivered to
                    // RxBus observers of that type.
                    RxBus.getInstance().post(mAnalysisFragment);//发布事件
                } else if (checkedId == R.id.rd_educationadmin) {
                    if (home_fjFragment == null) {
                        home_fjFragment = new StayServiceFragment();
                        transaction1.add(R.id.f2, home_fjFragment,"StayServiceFragment");
                    } else {
                        transaction1.show(home_fjFragment);
                    }
                    RxBus.getInstance().post(home_fjFragment);//发布事件
                }else if(checkedId == R.id.rd_fuwuzhong){
                    if (mDailyFragment == null) {
                        mDailyFragment = new StayEvaluateFragment();
                        transaction1.add(R.id.f2, mDailyFragment,"StayEvaluateFragment");
                    } else {
                        transaction1.show(mDailyFragment);
                    }
                    RxBus.getInstance().post(mDailyFragment);//发布事件
                }else if(checkedId == R.id.rd_finance){
                    if (mFinanceFragment == null) {
                        mFinanceFragment = new StayRefundFragment();
                        transaction1.add(R.id.f2, mFinanceFragment,"StayRefundFragment");
                    } else {
                        transaction1.show(mFinanceFragment);
                    }
                    RxBus.getInstance().post(mFinanceFragment);//发布事件
                } else if (checkedId == R.id.rd_me) {
                    if (mMeFragment == null) {
                        mMeFragment = new StayAllOrderFragment();
                        transaction1.add(R.id.f2, mMeFragment,"StayAllOrderFragment");
                    } else {
                        transaction1.show(mMeFragment);
                    }
                    RxBus.getInstance().post(mMeFragment);//发布事件
                }else if (checkedId == R.id.rd_daily) {
                    if (orderCompleteFragment == null) {
                        orderCompleteFragment = new OrderCompleteFragment();
                        transaction1.add(R.id.f2, orderCompleteFragment,"OrderCompleteFragment");
                    } else {
                        transaction1.show(orderCompleteFragment);
                    }
                    RxBus.getInstance().post(orderCompleteFragment);//发布事件
                }
                // One commit applies the hides and the add or show together.
                transaction1.commit();//提交
            }
        });
        // Every lookup and transaction here and in the listener goes through this fragment's
        // child fragment manager.
        fragmentManager = getChildFragmentManager();
        //开启一个事务
        transaction = fragmentManager.beginTransaction();
        // These tags are the same strings used in the listener's add calls, so children the child
        // manager restores after recreation are found here instead of being added twice.
        try {
         // 从fragmentManager中通过tag，获取缓存的fragment,第一次肯定为null
         mAnalysisFragment = (StayPayFragment) fragmentManager.findFragmentByTag(homepage);
         home_fjFragment = (StayServiceFragment) fragmentManager.findFragmentByTag("StayServiceFragment");
         orderCompleteFragment=(OrderCompleteFragment)fragmentManager.findFragmentByTag("OrderCompleteFragment");
         mDailyFragment=(StayEvaluateFragment)fragmentManager.findFragmentByTag("StayEvaluateFragment");
         mFinanceFragment=(StayRefundFragment)fragmentManager.findFragmentByTag("StayRefundFragment");
         mMeFragment=(StayAllOrderFragment)fragmentManager.findFragmentByTag("StayAllOrderFragment");


        // On first setup the service list is the default tab; other restored children are not
        // hidden by this transaction.
        if (mShowFragent == 0) {
            if (home_fjFragment == null) {
                home_fjFragment = new StayServiceFragment();
                transaction.add(R.id.f2, home_fjFragment,"StayServiceFragment");
            } else {
                transaction.show(home_fjFragment);

            }
            transaction.commit();// 提交
         }
        }catch (Exception e){
            // A failed cast of a tagged fragment or a failed transaction is logged and reported
            // with a toast instead of crashing the screen.
            e.printStackTrace();
            ToastUtil.setToast("页面出错了！");
        }
    }

    /**
     * Creates both badges on their buttons with the same styling and hides them; they stay hidden
     * until a positive count arrives through remindCount, and badge2 starts with the text of
     * stayPayCount, 0 on a fresh instance.
     */
    private void initRemind(){
        badge1 = new BadgeView(mActivity, btn_stayService);
        badge1.setBadgePosition(2);
        badge1.setTextColor(Color.WHITE);
        badge1.setBackgroundResource(R.mipmap.order_count_icon);
        badge1.setTextSize(10);
        badge1.hide();

        badge2 = new BadgeView(mActivity, btn_stayPay);
        badge2.setText(stayPayCount+"");
        badge2.setBadgePosition(2);
        badge2.setTextColor(Color.WHITE);
        badge2.setBackgroundResource(R.mipmap.order_count_icon);
        badge2.setTextSize(10);
        badge2.hide();

    }

    /**
     * Shows each badge with its count when the count is positive and hides it otherwise; for
     * example servicecount 3 and stayPay 0 show "3" on the service button and hide the pay badge.
     */
    private void remindCount(final int servicecount , final int stayPay){
        if (servicecount>0){
            if(badge1!=null){
                badge1.show();
                badge1.setText(servicecount+"");
            }
        }else{
            badge1.hide();
        }
        if (stayPay>0){
            if(badge2!=null){
                badge2.show();
                badge2.setText(stayPay+"");
            }
        }else{
            badge2.hide();
        }
    }
    /**
     * Acts only when badge1 has non-empty text: a positive number keeps it visible and rewrites it
     * with stayPayCount, while 0 hides it.
     */
    private void removeRemin1(){
       if(badge1!=null) {
           String stayservcount = badge1.getText().toString().trim();
           if (!NullUtil.isEmpty(stayservcount)) {
               if (Integer.parseInt(stayservcount) > 0) {
                   badge1.show();
                   badge1.setText(stayPayCount + "");
               } else {
                   badge1.hide();
               }
           }
       }
    }

    /**
     * Copies stayPayCount into badge2 and hides the badge when the count is 0.
     */
    private  void remind2(){
         if(badge2!=null) {
             badge2.setText(stayPayCount + "");
         }
         if(stayPayCount==0){
               if(badge2!=null){
                      badge2.hide();
               }
         }
    }

    /**
     * Lowers stayPayCount by one but never below 0, then updates badge2, building it with the
     * initRemind styling if it does not exist yet; for example a count of 1 becomes 0, the text
     * becomes "0" and the badge is hidden, so a newly built badge is shown and then hidden at
     * once.
     */
    private void remindRemove(){
        if (stayPayCount > 0) {
            stayPayCount = stayPayCount - 1;
        }
        if(badge2==null){
            badge2 = new BadgeView(mActivity, btn_stayPay);
            badge2.setText(stayPayCount+"");
            badge2.setBadgePosition(2);
            badge2.setTextColor(Color.WHITE);
            badge2.setBackgroundResource(R.mipmap.order_count_icon);
            badge2.setTextSize(10);
            badge2.show();
        }else {
            badge2.setText(stayPayCount + "");//-1
        }
        if(stayPayCount==0){
            if(badge2!=null){
                badge2.hide();
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void showLoading(String message) {
        // The message is ignored; a plain progress dialog is shown.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    protected Home_DDPresenter createPresenter() {
        // Gives the presenter this fragment as its view, so results come back through the
        // Home_DDView methods.
        return new Home_DDPresenter(this);
    }


    /**
     * Recent-order results from the presenter are accepted here without updating the screen.
     */
    @Override
    public void toFindMyRecentlyOrder(MyRecentlyOrderDataBean myRecentlyOrderDataBean) {

    }

    /**
     * Both list beans expose the same wait-service and wait-pay numbers, so an event of either
     * type refreshes both badges through remindCount; each observed stream is cast to its bean
     * type in map, and the subscriptions go into mDisposables.
     */
    private void operateBus() {
        mDisposables.add(RxBus.getInstance().observe(StayServiceListBean.class)
                .map(new Function<Object, StayServiceListBean>() {
                    @Override
                    public StayServiceListBean apply(Object o)  {
                        return (StayServiceListBean)o;
                    }
                }).subscribe(new Consumer<StayServiceListBean>() {
            @Override
            public void accept(StayServiceListBean dailyBean)  {
                int serviceCount=dailyBean.getData().getWaitServiceNum();
                int stayPay=dailyBean.getData().getWaitPayNum();
                remindCount(serviceCount,stayPay);
            }
        }));

        mDisposables.add(RxBus.getInstance().observe(StayPayListBean.class)
                .map(new Function<Object, StayPayListBean>() {
                    @Override
                    public StayPayListBean apply(Object o) {
                        return (StayPayListBean)o;
                    }
                }).subscribe(new Consumer<StayPayListBean>() {
            @Override
            public void accept(StayPayListBean dailyBean)  {
                int serviceCount=dailyBean.getData().getWaitServiceNum();
                int stayPay=dailyBean.getData().getWaitPayNum();
                remindCount(serviceCount,stayPay);
            }
        }));
    }

    /**
     * Asks for the device location first, and only when it arrives asks the presenter for page
     * initOrderPage of recent orders at that longitude and latitude; the answer comes back in
     * toFindMyRecentlyOrder.
     */
    private void mLoadingData() {
        GetLocation getLocation = new GetLocation();
        getLocation.getLocationInfo(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                mvpPresenter.findMyRecentlyOrder(initOrderPage,
                        location.getLongitude(), location.getLatitude());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers only the span while
        // this fragment is resumed.
        MobclickAgent.onPageStart(fragmengtName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(fragmengtName);
    }

    @Override
    public void onDestroyView() {
        // Disposes the bus subscriptions before the view goes away, so no later event calls
        // remindCount on badges of a destroyed view.
        mDisposables.clear();
        super.onDestroyView();
    }
}
