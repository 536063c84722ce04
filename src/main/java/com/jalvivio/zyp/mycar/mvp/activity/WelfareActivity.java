/*
 * Shows a campaign page: a header with the campaign's banner, rules link and claim button, above a
 * paged, pull-to-refresh list of nearby shops and their combo offers. initData reads the category
 * and title from the intent, sets up the refresh layout, the list and the gift dialog, then asks
 * the presenter for the campaign detail. Inflating the list header calls autoRefresh, whose
 * listener resets to page 1 and runs mLoadingData, which finds a location and asks the presenter
 * for shops. The presenter answers through the WelfareView callbacks, which fill the shared list
 * and adapter. Claim taps go back to the presenter, and its replies update the button image and
 * close dialogs.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.SpacesItemDecoration;
import com.jalvivio.zyp.mycar.mvp.adapter.WelfareDataAdapter;
import com.jalvivio.zyp.mycar.mvp.adapter.Welfare_LB_Dialog_Adapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ActionDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SaveCouponBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.WelfareBean;
import com.jalvivio.zyp.mycar.mvp.presenter.WelfarePresenter;
import com.jalvivio.zyp.mycar.mvp.view.WelfareView;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.producer.HeaderViewProducer;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.SampleChildBean;
import com.jalvivio.zyp.mycar.view.expandablerecyclerview.ShopGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利
 */

public class WelfareActivity extends MvpActivity<WelfarePresenter> implements WelfareView {
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.rv_linkType)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ArrayList<View> headerViews = new ArrayList<>();
    private TextView tv_topGuize;
    private ImageView iv_topbg;
    private TextView tv_name;
    private LinearLayout ll_anniu;
    private ImageView iv_lingqu;
    WelfareDataAdapter adapter;
    List<ShopGroupBean> list = new ArrayList<>();
    /**
     * Starts true so load-more does nothing until the first shop page arrives; toNearShopData sets
     * it false.
     */
    private boolean isLoading = true;
    /**
     * Shop-name filter sent with every shop query; a refresh resets it to empty.
     */
    private String mShopName = "";
    private String mTitle="";
    /**
     * 1-based page of the latest shop request: load-more raises it, refresh resets it to 1, and an
     * empty later page rolls it back.
     */
    private int initDataPage = 1;
    /**
     * Sent as 0 on every query here; categoryid is replaced by the intent extra, or stays 1 if the
     * extra is absent.
     */
    private int distance = 0;
    private int categoryid = 1;
    private double lat = 0.0;
    private double lot = 0.0;
    private View view_Error;
    private Dialog mDialog;
    private TextView tv_cancleDialog, tv_guize, tv_lb_name, tv_lb_lingqu;
    private RecyclerView ll_lb_item;
    private Dialog lbDialog;
    private Welfare_LB_Dialog_Adapter syLbDialogAdapter;
    /**
     * Backing list held by syLbDialogAdapter; it is refilled in place each time the gift dialog
     * opens, so the adapter keeps seeing the same list object.
     */
    List<ActionDetailBean.ActionBean.GiftBean.GiftTicketBean> lbDatas = new ArrayList<>();
    private ClipboardManager myClipboard = null;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_welfare;
    }

    @Override
    public void initView() {
        // Rules dialog, built once and reused; its text is set each time the rules link is tapped.
        mDialog = new Dialog(mActivity, R.style.Theme_AppCompat_Dialog_Alert);
        View view = View.inflate(mActivity, R.layout.guize_dialog, null);
        tv_guize = view.findViewById(R.id.tv_guize);
        tv_cancleDialog = view.findViewById(R.id.tv_cancleDialog);
        tv_cancleDialog.setOnClickListener(v -> {
            mDialog.dismiss();
        });
        mDialog.setContentView(view);

    }

    @Override
    public void initData() {
        thisStatusViewAttr();
        categoryid = getIntent().getIntExtra("categoryid", 1);
        mTitle=getIntent().getStringExtra("title");
        // A null or empty title falls back to a fixed default caption.
        mTitleWhiteOrBlack(NullUtil.isEmpty(mTitle)?"活动":mTitle);
        // Refresh listeners are set before the list gets its adapter, because creating the list
        // header triggers an automatic refresh that runs through them.
        initRefresh();
        initRecyclerView();
        initLbDialog();
        // The reply arrives in toGetActionDetail, which fills the header views.
        mvpPresenter.getActionDetail(categoryid);
    }


    /**
     * 业务礼包 Dialog
     */
    private void initLbDialog() {
        lbDialog = new Dialog(mActivity, R.style.Theme_AppCompat_Dialog_Alert);
        View view = View.inflate(mActivity, R.layout.sy_lb_dialog, null);
        Window dialogWindow = lbDialog.getWindow();
        // A colour value of 0 is fully transparent, so only the dialog layout's own drawing shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        ImageView closeButton = view.findViewById(R.id.iv_hb_close);
        tv_lb_name = view.findViewById(R.id.tv_lb_name);
        tv_lb_lingqu = view.findViewById(R.id.tv_lb_lingqu);

        ll_lb_item = view.findViewById(R.id.ll_lb_item);

        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ll_lb_item.setLayoutManager(manager);
        ll_lb_item.addItemDecoration(new SpacesItemDecoration(15));
        // The adapter holds lbDatas, which the claim tap clears and refills before showing the
        // dialog.
        syLbDialogAdapter = new Welfare_LB_Dialog_Adapter(R.layout.sy_lb_dialog_item, lbDatas);
        ll_lb_item.setAdapter(syLbDialogAdapter);

        closeButton.setOnClickListener(v -> {
            if (lbDialog != null) {
                lbDialog.dismiss();
            }
        });
        lbDialog.setContentView(view);
    }

    private void initRecyclerView() {
        adapter = new WelfareDataAdapter(mActivity,mActivity, mvpPresenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The header's views are stored in fields when it is inflated, so toGetActionDetail can
        // fill them later.
        adapter.setHeaderViewProducer(new HeaderViewProducer() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.welfare_top, parent, false);
                tv_topGuize = view.findViewById(R.id.tv_topGuize);
                iv_topbg = view.findViewById(R.id.iv_topbg);
                tv_name = view.findViewById(R.id.tv_name);
                ll_anniu = view.findViewById(R.id.ll_anniu);
                iv_lingqu = view.findViewById(R.id.iv_lingqu);
                // Creating the header starts the first shop load through the refresh listener, so
                // shops load once the list is first laid out.
                refreshLayout.autoRefresh();
                return new HeaderViewProducer.HeaderViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
            }
        }, false);
        recyclerView.setAdapter(adapter);
    }

    void initRefresh() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh drops all shops and the name filter and restarts at page 1 before
                // loading.
                list.clear();
                adapter.setData(list);
                mShopName = "";
                initDataPage = 1;
                mLoadingData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Skipped until the first page has been shown.
                if (!isLoading) {
                    // The page is advanced before the request; toNearShopData steps it back if
                    // that page comes back empty.
                    initDataPage = initDataPage + 1;
                    mLoadingData();
                }
            }
        });
    }

    @OnClick({})
    public void onClicks(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void toNearShopData(WelfareBean welfareBean) {
        isLoading = false;
        if (view_Error != null) {
            view_Error.setVisibility(View.GONE);
        }
        // An empty first page clears any shops left from before; an empty later page keeps what is
        // shown.
        if (initDataPage == 1 && (welfareBean.getData() == null || welfareBean.getData().size() == 0)) {
            list.clear();
            adapter.setData(list);
        }
        if (welfareBean.getData() == null || welfareBean.getData().size() == 0) {
            // Stepping back makes the next load-more ask for the same page again, e.g. page 3
            // empty gives page 2, and the next load-more requests 3 once more.
            if (initDataPage > 1) {
                initDataPage = initDataPage - 1;
            }
        } else {
            WelfareBean.DataBean dataBean = null;
            // Each shop becomes a group: combos at index 0 to 2 go to the preview list, and those
            // from index 2 on go to the other list, so the third combo is in both. With five
            // combos the preview holds 0, 1, 2 and the other list 2, 3, 4.
            for (int i = 0; i < welfareBean.getData().size(); i++) {
                dataBean = welfareBean.getData().get(i);
                List<SampleChildBean> childBeanList = new ArrayList<>();
                List<SampleChildBean> sampleChildBeanList = new ArrayList<>();
                for (int j = 0; j < welfareBean.getData().get(i).getComboList().size(); j++) {
                    WelfareBean.DataBean.ComboListBean configChild = welfareBean.getData().get(i).getComboList().get(j);
                    if (j < 2) {
                        sampleChildBeanList.add(new SampleChildBean(configChild.getCombomoney(), configChild.getComboname(), configChild.getId(), configChild.getTitle(), configChild.getSellnum(), configChild.getComboshopmoney(), configChild));
                    } else {
                        childBeanList.add(new SampleChildBean(configChild.getCombomoney(), configChild.getComboname(), configChild.getId(), configChild.getTitle(), configChild.getSellnum(), configChild.getComboshopmoney(), configChild));
                    }
                    if (j == 2) {
                        sampleChildBeanList.add(new SampleChildBean(configChild.getCombomoney(), configChild.getComboname(), configChild.getId(), configChild.getTitle(), configChild.getSellnum(), configChild.getComboshopmoney(), configChild));
                    }
                }
                list.add(new ShopGroupBean(childBeanList, sampleChildBeanList,
                        dataBean.getArea(), dataBean.getEndshoptime(), dataBean.getAddress(),
                        dataBean.getShopnice(), dataBean.getDistance(), dataBean.getBeginshoptime(),
                        dataBean.getIco(), dataBean.getShopname(), dataBean.getShoptimestatus(),
                        dataBean.getId(), dataBean.getCommentLevel(), dataBean.isLinkageStatus(), 0, dataBean.getLevel()));

            }
            // The same list gathers every page, so setData receives all groups loaded so far each
            // time.
            adapter.setData(list);
        }
    }

    @Override
    public void toGetActionDetail(ActionDetailBean ab) {
        // A reply without a campaign shows an error dialog and leaves the header as it is.
        if (ab.getAction() == null) {
            showIosDialog("活动错误");
        } else {
            // The description is read when tapped, and a line break is put after each Chinese full
            // stop.
            tv_topGuize.setOnClickListener(v -> {
                String description = ab.getAction().getDescription();
                tv_guize.setText(description.replaceAll("。", "。\n"));
                mDialog.show();
            });
            ImgDataUtil.loadImageToWelfareBg(mActivity, ab.getAction().getHomephoto(), iv_topbg);

            // The claim area shows only when the campaign has a title; it is hidden again below if
            // neither a ticket id nor a gift bag id is positive.
            if (NullUtil.isEmpty(ab.getAction().getTitle())) {
                ll_anniu.setVisibility(View.GONE);
            } else {
                ll_anniu.setVisibility(View.VISIBLE);
            }
            if (NullUtil.isEmpty(ab.getAction().getDescription())) {
                tv_topGuize.setVisibility(View.GONE);
            } else {
                tv_topGuize.setVisibility(View.VISIBLE);
            }
            // A ticket id wins over a gift bag id: when both are positive, the button claims the
            // single coupon.
            if (ab.getAction().getTicketid() > 0) {
                tv_name.setText(ab.getAction().getTicket().getName());
                iv_lingqu.setOnClickListener(v -> {
                    mvpPresenter.saveCoupon(ab.getAction().getTicketid());
                });
            } else if (ab.getAction().getGiftbagid() > 0) {//优惠劵礼包
                tv_name.setText(ab.getAction().getGift().getName());
                iv_lingqu.setOnClickListener(v -> {
                    if (lbDialog != null) {
                        tv_lb_name.setText(ab.getAction().getGift().getName());
                        // Clearing before refilling keeps repeated taps from duplicating tickets
                        // in the dialog.
                        lbDatas.clear();
                        for (ActionDetailBean.ActionBean.GiftBean.GiftTicketBean splb : ab.getAction().getGift().getGiftTicket()) {
                            lbDatas.add(splb);
                            syLbDialogAdapter.notifyItemChanged(lbDatas.size() - 1);
                        }
                        // Rebound on every open, so the claim uses the gift bag id of the latest
                        // campaign detail.
                        tv_lb_lingqu.setOnClickListener(new View.OnClickListener() {//领取业务礼包
                            @Override
                            public void onClick(View v) {
                                mvpPresenter.saveGiftbagid(ab.getAction().getGiftbagid());
                            }
                        });
                        lbDialog.show();
                    }
                });
            } else {
                ll_anniu.setVisibility(View.GONE);
            }
            // Status 2 shows the ling_btn image, the same one a successful claim sets.
            if (ab.getAction().getGetstatus() == 2) {
                iv_lingqu.setImageResource(R.mipmap.ling_btn);
            }
        }
    }

    @Override
    public void setSaveCoupon(SaveCouponBean scb) {
        // Any server message is shown whatever the code; only code 200 swaps the button image.
        if (!NullUtil.isEmpty(scb.getMsg())) {
            showIosDialog(scb.getMsg());
        }
        if (scb.getCode() == 200) {
            iv_lingqu.setImageResource(R.mipmap.ling_btn);
        }
    }

    @Override
    public void saveGiftbagid(SaveCouponBean scb) {
        if (!NullUtil.isEmpty(scb.getMsg())) {
            showIosDialog(scb.getMsg());
        }
        if (scb.getCode() == 200) {
            iv_lingqu.setImageResource(R.mipmap.ling_btn);

        }
        // The gift dialog closes after any reply, successful or not.
        if (lbDialog != null && lbDialog.isShowing()) {
            lbDialog.dismiss();
        }
    }

    @Override
    public void LoadingError() {
        // The error view is kept in a field so a later successful page can hide it.
        view_Error = getLoadingErrorView(recyclerView);
        LinearLayout ll_load_error_ref = view_Error.findViewById(R.id.ll_load_error_ref);
        // Placed at the front of headerViews.
        headerViews.add(0, view_Error);
        if (headerViews.size() > 0) {
            // Shown as the adapter's empty view, so it appears while the list has no shops.
            adapter.setEmptyViewProducer(new HeaderViewProducer() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new HeaderViewHolder(view_Error);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
                }
            });
        }
        // Retry reloads with the current page, name filter and category.
        ll_load_error_ref.setOnClickListener(view -> {
            mLoadingData();
        });
    }


    void mLoadingData() {
        // A cached location is used only if it has a street; otherwise a new fix is requested.
        MyLocationInfo myLocationInfo = mvpPresenter.getMyLocationInfo();
        if (myLocationInfo != null && !NullUtil.isEmpty(myLocationInfo.getStreet())) {
            lot = myLocationInfo.getLongitude();
            lat = myLocationInfo.getLatitude();
            mvpPresenter.findNearbyShop(refreshLayout, myLocationInfo.getLongitude(), myLocationInfo.getLatitude(), initDataPage, mShopName, distance, categoryid);
        } else {
            // The new fix is cached in the presenter, so later loads reuse it when it carries a
            // street, and the shop query is sent from inside the callback.
            new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    lot = bdLocation.getLongitude();
                    lat = bdLocation.getLatitude();
                    MyLocationInfo info = new MyLocationInfo();
                    info.setLatitude(bdLocation.getLatitude());
                    info.setLongitude(bdLocation.getLongitude());
                    info.setAddress(bdLocation.getAddrStr());
                    info.setCountry(bdLocation.getCountry());
                    info.setProvince(bdLocation.getProvince());
                    info.setCity(bdLocation.getCity());
                    info.setDistrict(bdLocation.getDistrict());
                    info.setStreet(bdLocation.getStreet());
                    mvpPresenter.setMyLocationInfo(info);
                    mvpPresenter.findNearbyShop(refreshLayout, info.getLongitude(), info.getLatitude(), initDataPage, mShopName, distance, categoryid);
                }
            });
        }
    }


    @Override
    protected WelfarePresenter createPresenter() {
        return new WelfarePresenter(this);
    }

    @Override
    public void showLoading(String content) {
        showBaseLoading(content);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }


}
