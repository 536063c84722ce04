/*
 * Runs the app's main screen: a bottom RadioGroup of five tabs decides which of five fragments is
 * visible inside the R.id.fl container, and initView puts the home fragment there first. Each
 * fragment is created the first time its tab is checked and is afterwards only hidden or shown, so
 * the same instance is reused across tab switches. Tags tie the fields to fragments the
 * FragmentManager already holds. An EventBus subscriber copies a ProgressEvent's values into App's
 * static fields and then checks a tab, which drives the same switching path. A back press finishes
 * the activity only when it comes within two seconds of the previous back release.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.event.ProgressEvent;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_ByFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_DDFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_FjFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_MyInfoFragment;
import com.jalvivio.zyp.mycar.mvp.fragment.Home_SYFragment;
import com.jalvivio.zyp.mycar.mvp.presenter.HomePresenter;
import com.jalvivio.zyp.mycar.mvp.view.HomeView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.MyStatusBarUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends MvpActivity<HomePresenter> implements HomeView {

    @BindView(R.id.rd_analysis)
    RadioButton rd_analysis;
    @BindView(R.id.rd_educationadmin)
    RadioButton rd_educationadmin;
    @BindView(R.id.rd_daily)
    RadioButton rd_daily;
    @BindView(R.id.rd_finance)
    RadioButton rd_finance;
    @BindView(R.id.rd_me)
    RadioButton rd_me;
    /**
     * Not bound by annotation; initView finds it by id and passes it to MyStatusBarUtil for the
     * status bar area.
     */
    LinearLayout ll_title_statusbar;
    //底部切换Tab
    private RadioGroup mRadioButtonRg;
    private FragmentManager fragmentManager;
    FragmentTransaction transaction;
    private FragmentTransaction currentTransaction;
    private Disposable busDisposable;
    private Home_SYFragment mAnalysisFragment;
    private Home_FjFragment home_fjFragment;
    private Home_ByFragment mDailyFragment;
    private Home_DDFragment mFinanceFragment;
    private Home_MyInfoFragment mMeFragment;
    //0是首页，1是其他界面 初始化默认首页
    private int mShowFragent = 0;
    /**
     * Tag of the home fragment, used by both the add calls and the findFragmentByTag lookup so
     * they refer to the same fragment.
     */
    private static String homepage = "mAnalysisFragment";

    /**
     * Time of the last back-key release in milliseconds. It starts at 0, so the first back press
     * is always more than 2000 ms after it and shows the toast instead of exiting.
     */
    private long exitTime = 0;
    /**
     * Set once the exit toast is shown and cleared on key release, so repeated ACTION_DOWN events
     * from a held key show the toast only once.
     */
    private boolean isFirst = false;//按钮返回按键监听

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    public void init() {
    }

    /**
     * 1.需要及时注销EventBus
     * 2.注意匹配注册的Event事件的类型
     */
    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
        // Pairs with the register call in initView; the isRegistered check keeps unregister from
        // running for an activity that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Registers for EventBus, sets up the status bar and the tab listener, then restores or
     * creates the home fragment. The listener is attached before fragmentManager is assigned, but
     * it reads fragmentManager only when a later check change fires.
     */
    @Override
    public void initView() {
        try {
            MessageDigest.getInstance("md5").digest("".getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Must happen before any ProgressEvent is posted, or CategoryIdEvent will not receive it.
        EventBus.getDefault().register(this);
        ll_title_statusbar = findViewById(R.id.ll_title_statusbar);
        MyStatusBarUtil.initSystemBar(true, ll_title_statusbar, mActivity);
        thisStatusBarTransparent();

        mRadioButtonRg = findViewById(R.id.rg_oper);
        // On each tab change, hides every fragment that exists, then adds the chosen one if it is
        // new or shows it, all in one transaction, so only the chosen fragment stays visible.
        // Example: checking rd_daily the first time creates Home_ByFragment under tag
        // "mDailyFragment"; checking it again later only shows that instance.
        mRadioButtonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                LogUtils.e("默认");
                // Records that a tab change has happened; initView reads this flag to decide
                // whether to put up the home fragment.
                mShowFragent = 1;
                currentTransaction = fragmentManager.beginTransaction();
                if (mAnalysisFragment != null) {
                    currentTransaction.hide(mAnalysisFragment);
                }
                if (home_fjFragment != null) {
                    currentTransaction.hide(home_fjFragment);
                }
                if (mDailyFragment != null) {
                    currentTransaction.hide(mDailyFragment);
                }
                if (mFinanceFragment != null) {
                    currentTransaction.hide(mFinanceFragment);
                }
                if (mMeFragment != null) {
                    currentTransaction.hide(mMeFragment);
                }
                if (checkedId == R.id.rd_analysis) {
                    if (mAnalysisFragment == null) {
                        mAnalysisFragment = new Home_SYFragment();
                        // The tag must match the one passed to findFragmentByTag in initView, or a
                        // fragment the manager already holds would not be found and a second copy
                        // would be added.
                        currentTransaction.add(R.id.fl, mAnalysisFragment, homepage);
                    } else {
                        currentTransaction.show(mAnalysisFragment);
                    }
                } else if (checkedId == R.id.rd_educationadmin) {
                    if (home_fjFragment == null) {
                        home_fjFragment = new Home_FjFragment();
                        currentTransaction.add(R.id.fl, home_fjFragment, "mEducationalAdminFragment");
                    } else {
                        currentTransaction.show(home_fjFragment);
                    }
                } else if (checkedId == R.id.rd_daily) {
                    if (mDailyFragment == null) {
                        mDailyFragment = new Home_ByFragment();
                        currentTransaction.add(R.id.fl, mDailyFragment, "mDailyFragment");
                    } else {
                        currentTransaction.show(mDailyFragment);
                    }
                } else if (checkedId == R.id.rd_finance) {
                    if (mFinanceFragment == null) {
                        mFinanceFragment = new Home_DDFragment();
                        currentTransaction.add(R.id.fl, mFinanceFragment, "mFinanceFragment");
                    } else {
                        currentTransaction.show(mFinanceFragment);
                    }
                } else if (checkedId == R.id.rd_me) {
                    if (mMeFragment == null) {
                        mMeFragment = new Home_MyInfoFragment();
                        currentTransaction.add(R.id.fl, mMeFragment, "mMeFragment");
                    } else {
                        currentTransaction.show(mMeFragment);
                    }
                }
                // commitAllowingStateLoss does not throw if the activity's state has already been
                // saved, but a change made then is not kept if the activity is restored.
                currentTransaction.commitAllowingStateLoss();
            }
        });

        fragmentManager = getSupportFragmentManager();
        //替换有FrameLayout布局文件的id来控制切换
        transaction = fragmentManager.beginTransaction();
        currentTransaction = fragmentManager.beginTransaction();
        // Picks up fragments the FragmentManager already holds under these tags, for example after
        // the activity is recreated; any not found come back null and are created when their tab
        // is first checked.
        mAnalysisFragment = (Home_SYFragment) fragmentManager.findFragmentByTag(homepage);
        home_fjFragment = (Home_FjFragment) fragmentManager.findFragmentByTag("mEducationalAdminFragment");
        mDailyFragment = (Home_ByFragment) fragmentManager.findFragmentByTag("mDailyFragment");
        mFinanceFragment = (Home_DDFragment) fragmentManager.findFragmentByTag("mFinanceFragment");
        mMeFragment = (Home_MyInfoFragment) fragmentManager.findFragmentByTag("mMeFragment");

        // mShowFragent is still 0 unless the tab listener has run, so on a normal start the home
        // fragment is added, or shown if it was found by tag.
        if (mShowFragent == 0) {
            if (mAnalysisFragment == null) {
                mAnalysisFragment = new Home_SYFragment();
                currentTransaction.add(R.id.fl, mAnalysisFragment, homepage);
            } else {
                currentTransaction.show(mAnalysisFragment);
            }
            currentTransaction.commit();
        }

    }

    /*
    Fragment服务意外销毁的时候执行这个
    */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs on the main thread because it changes RadioButton state. Stores the event's total,
     * progress and position in App's static fields, then checks a tab; checking a button in the
     * RadioGroup fires the tab listener, which switches fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CategoryIdEvent(ProgressEvent event) {
        App.FJ_LOAD_TYPE = event.getTotal();
        App.FJ_LOAD_TYPEINDEX = event.getProgress();
        App.FJ_LOAD_LEVEN = event.getPosition();
        // Total 1, position 1, progress 0 selects rd_daily; any other combination, e.g. total 1,
        // position 2, progress 0, selects rd_educationadmin. The statics are written first, so
        // they already hold the new values when the switch runs. If that tab is already checked,
        // setChecked changes nothing and the listener does not run.
        if (event.getTotal() == 1 && event.getPosition() == 1 && event.getProgress() == 0) {
            rd_daily.setChecked(true);
        } else {
            rd_educationadmin.setChecked(true);
        }
    }

    private void operateBus() {
        busDisposable = RxBus.getInstance()
                .observe(ProgressEvent.class)
                .map(new Function<Object, ProgressEvent>() {
                    @Override
                    public ProgressEvent apply(Object data) {
                        ProgressEvent bean = (ProgressEvent) data;
                        return bean;
                    }
                }).subscribe(new Consumer<ProgressEvent>() {
            @Override
            public void accept(ProgressEvent event) {
                if (event.getTotal() > 0) {
                    if (event.getTotal() == 1 && event.getPosition() == 1 && event.getProgress() == 0) {
                        rd_analysis.setChecked(false);
                        rd_daily.setChecked(true);
                    } else {
                        rd_analysis.setChecked(false);
                        rd_educationadmin.setChecked(true);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns true for every back ACTION_DOWN, so the default back handling never runs; the
     * activity finishes only when the press comes within 2000 ms of the last release recorded by
     * onKeyUp. Example: release at t=10000 and press at 11500 gives 1500, so finish(); a press at
     * 12500 gives 2500, so the toast shows instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                if (!isFirst) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    isFirst = true;
                }
            } else {
                finish();
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean b = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && (event.getAction() != KeyEvent.FLAG_LONG_PRESS)) {
            // Each back release starts a new two-second window and re-arms the toast, so the next
            // press within 2000 ms exits.
            isFirst = false;
            exitTime = System.currentTimeMillis();
        } else {
            b = super.onKeyUp(keyCode, event);
        }

        return b;
    }

    @Override
    public void showLoading(String msg) {

    }
}
