/*
 * Shows a web page inside LoadingWebView, choosing the page, toolbar title and bottom action bars
 * from the extras of the launching Intent. initView prepares the error view, then initData reads
 * the extras and takes one of three paths: a shop combo (shop id and service id both positive), an
 * advertising entry decoded from JSON, or a plain title and URL. Every load passes a listener that
 * replaces the web container's content with the error view on failure. Back presses step back
 * through the web history before the screen closes.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AdvertisingListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.mvp.presenter.NewBrowerPresenter;
import com.jalvivio.zyp.mycar.mvp.ui.NewBrowerView;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.LoadingWebView;

import java.util.List;

public class Brower_Activity extends MvpActivity<NewBrowerPresenter> implements NewBrowerView {

    @BindView(R.id.ll_mFab)
    LinearLayout ll_mFab;
    @BindView(R.id.ll_mFab01)
    LinearLayout ll_mFab01;
    @BindView(R.id.ll_mFab02)
    LinearLayout ll_mFab02;
    @BindView(R.id.tv_pushOrder)
    TextView tv_pushOrder;
    @BindView(R.id.tv_order_menshi_price)
    TextView tv_order_menshi_price;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_pushOrdertoPay)
    TextView tv_pushOrdertoPay;
    @BindView(R.id.wv_loading)
    LoadingWebView mLoadingWebView;
    /**
     * Container whose children are all replaced by the error view when a page fails to load.
     */
    @BindView(R.id.rl_filechooser)
    RelativeLayout rv_webParentView;

    private LinearLayout idContainer;
    private String mTitle = "";
    private String newTitle = "";
    private String newSummary = "";
    private String imgUrl = "";
    private int id = 0;
    private int mShopId = 0;
    private int mServiceId = 0;
    private AdvertisingListBean.DataBean advertisingListBean;
    private ShopComboDetailBean shopComboDetailBean = null;
    /**
     * Inflated once by initErrorPage and reused for every failure, so initErrorPage has to have
     * run before any load can report an error.
     */
    private View mErrorView;

    @Override
    protected NewBrowerPresenter createPresenter() {
        return new NewBrowerPresenter(this);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_twobrower;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        thisStatusBarTransparent();
        thisStatusViewAttr();
        initErrorPage();
    }

    /**
     * removeAllViews also detaches mErrorView if an earlier failure already added it; without
     * that, adding the same view a second time would throw because it still has a parent. Index 0
     * and match-parent sizes make it cover the whole container.
     */
    public void showErrorPage1() {
        rv_webParentView.removeAllViews();
        LinearLayout.LayoutParams errorLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rv_webParentView.addView(mErrorView, 0, errorLayoutParams);
    }

    /*
    加载错误页面
    * */
    public void initErrorPage() {
        // The null check keeps a single error view instance, so repeated calls reuse the same
        // view.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.layout_load_error, null);
        }
    }

    @Override
    public void initData() {

        Gson gson = new Gson();
        // When the extra is absent Gson receives null and returns null, so advertisingListBean
        // stays null and the advertising branch is skipped.
        advertisingListBean = gson.fromJson(getIntent().getStringExtra("advertisingListBeanStr"), AdvertisingListBean.DataBean.class);
        // A default of 0 makes the combo branch's positive test fail when the extra is missing.
        mShopId = getIntent().getIntExtra("shopid", 0);
        mServiceId = getIntent().getIntExtra("mServiceId", 0);
        shopComboDetailBean = (ShopComboDetailBean) getIntent().getSerializableExtra("shopComboDetailBean");
        // The progress bar and settings are set up before any branch calls loadUrl.
        mLoadingWebView.addProgressBar();
        mLoadingWebView.initWebSettings();
        // Both ids must be positive. For example, shopid 3 with mServiceId 0 falls through to the
        // advertising or plain URL path.
        if (mShopId > 0 && mServiceId > 0) {
            ll_mFab01.setVisibility(View.GONE);
            ll_mFab02.setVisibility(View.VISIBLE);
            mTitle = getIntent().getStringExtra("title");
            imgUrl = getIntent().getStringExtra("url");
            initToolBar(NullUtil.isEmpty(mTitle) ? "套餐详情" : mTitle);
            mLoadingWebView.loadUrl(imgUrl, new LoadingWebView.ErrorPageListener() {

                @Override
                public void showErrorPage() {
                    showErrorPage1();
                }
            });
            // Prices and the pay action depend on the combo detail being passed. Without it the
            // price texts are left unset and the pay button gets no listener.
            if (shopComboDetailBean != null) {
                tv_order_menshi_price.setText("¥" + shopComboDetailBean.getData().getComboshopmoney());
                tv_order_price.setText("¥" + shopComboDetailBean.getData().getCombomoney());
                // The click forwards the same combo, shop id and service id to the order screen.
                tv_pushOrdertoPay.setOnClickListener(view -> {
                    Intent intent = new Intent(mActivity, OrderDetailsActivity.class);
                    intent.putExtra("shopComboDetailBean", shopComboDetailBean);
                    intent.putExtra("shopid", mShopId);
                    intent.putExtra("mServiceId", mServiceId);
                    baseStartActivity(intent);
                });
            }
        } else if (advertisingListBean != null) {
            mTitle = advertisingListBean.getTitle();
            imgUrl = advertisingListBean.getLink();
            initToolBar(NullUtil.isEmpty(mTitle) ? "详情" : mTitle);
            id = advertisingListBean.getId();

            // Types 1 and 2 load the same server page built from the entry's id. Type 1 hides both
            // bars, while type 2 leaves them shown and wires tv_pushOrder to open the category
            // screen with the entry's correlation id and level.
            if (advertisingListBean.getGototype() == 1) {
                mLoadingWebView.loadUrl("https://api.autoshop.example/mycarAPP/iAdvertising/documentShow?id=" + advertisingListBean.getId(), new LoadingWebView.ErrorPageListener() {
                    @Override
                    public void showErrorPage() {
                        showErrorPage1();
                    }
                });
                ll_mFab.setVisibility(View.GONE);
                ll_mFab01.setVisibility(View.GONE);
            } else if (advertisingListBean.getGototype() == 2) {
                mLoadingWebView.loadUrl("https://api.autoshop.example/mycarAPP/iAdvertising/documentShow?id=" + advertisingListBean.getId(), new LoadingWebView.ErrorPageListener() {
                    @Override
                    public void showErrorPage() {
                        showErrorPage1();
                    }
                });
                tv_pushOrder.setOnClickListener(view -> {
                    Intent intent = new Intent(mActivity, LinkTypeActivity.class);
                    intent.putExtra("categoryid", advertisingListBean.getCorrelationid());
                    intent.putExtra("categorylevel", advertisingListBean.getLevels());
                    baseStartActivity(intent);
                });
            } else if (advertisingListBean.getGototype() == 4) {
                // Type 4 loads the entry's own link instead of the server page.
                mLoadingWebView.loadUrl(advertisingListBean.getLink(), new LoadingWebView.ErrorPageListener() {
                    @Override
                    public void showErrorPage() {
                        showErrorPage1();
                    }
                });
                ll_mFab.setVisibility(View.GONE);
                ll_mFab01.setVisibility(View.GONE);
            } else if (advertisingListBean.getGototype() == 5) {
                // Type 5 loads nothing here. It opens the shop screen for the correlation id and
                // finishes this activity.
                Intent intent = new Intent(mActivity, ShopDetailsActivity.class);
                intent.putExtra("shopid", advertisingListBean.getCorrelationid());
                baseStartActivity(intent);
                finish();
            } else {
                // Any other type shows the error view at once and hides both bars.
                showErrorPage1();
                ll_mFab.setVisibility(View.GONE);
                ll_mFab01.setVisibility(View.GONE);
            }

        } else {
            // Neither the combo ids nor an advertising entry were given, so the title and url
            // extras are used directly and both bars are hidden.
            ll_mFab.setVisibility(View.GONE);
            ll_mFab01.setVisibility(View.GONE);
            mTitle = getIntent().getStringExtra("title");
            imgUrl = getIntent().getStringExtra("url");
            LogUtils.e(imgUrl);
            initToolBar(NullUtil.isEmpty(mTitle) ? "详情" : mTitle);

            mLoadingWebView.loadUrl(imgUrl, new LoadingWebView.ErrorPageListener() {
                @Override
                public void showErrorPage() {
                    showErrorPage1();
                }
            });
        }
    }

    @Override
    public void initListener() {

    }


    @Override
    public void showLoading(String message) {

    }


    /**
     * 判断指定的activity是否为正在运行的任务的根activity
     *
     * @param context       上下文
     * @param activityClass 指定的Activity
     * @return true 存在
     */
    public static boolean isExsitMianActivity(Context context, Class<?> activityClass) {
        // Resolves the class to a component first. Only if it resolves are up to 10 recent tasks
        // scanned, and the result is true when one of them has it as base activity. The result is
        // false when the class does not resolve or no task matches.
        Intent intent = new Intent(context, activityClass);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获取最近的至多10个任务
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break; // 跳出循环
                }
            }
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        // Back moves through the web history first, and the activity closes only when there is no
        // history left.
        if (mLoadingWebView.canGoBack()) {
            mLoadingWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
