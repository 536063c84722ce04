/*
 * Shows the progress timeline of one designated-driving order. initView reads the order id, shop
 * name, package name and icon from the launching intent, fills the header and asks the presenter
 * for the order's service record. The presenter answers through toGetQueryServiceBean, which
 * either builds the timeline or closes the screen. getData walks the first order's status code
 * upward, appending one timeline entry per reached step and setting the status label, and the
 * adapter is then created over the filled list.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.AdfAdapter;
import com.jalvivio.zyp.mycar.mvp.adapter.SpacesItemDecoration;
import com.jalvivio.zyp.mycar.mvp.mvpbean.GetQueryServiceBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Model;
import com.jalvivio.zyp.mycar.mvp.presenter.AubstituteDrivingFlowPresenter;
import com.jalvivio.zyp.mycar.mvp.view.AubstituteDrivingFlowView;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 代驾进度
 */
public class AubstituteDrivingFlowActivity extends MvpActivity<AubstituteDrivingFlowPresenter> implements AubstituteDrivingFlowView {
    @BindView(R.id.rcv_adf)
    RecyclerView rcv_adf;
    @BindView(R.id.tv_orderStutas)
    TextView tv_orderStutas;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.tv_orderCombonameName1)
    TextView tv_orderCombonameName1;
    @BindView(R.id.iv_orderCombonameIco)
    ImageView iv_orderCombonameIco;
    AdfAdapter adfAdapter;
    /**
     * Timeline entries in display order; starts empty and is filled by getData before the adapter
     * is created over it.
     */
    private List<Model> datas = new ArrayList<>();
    /**
     * Stays 0 when the intent carries no "orderid" extra, and that 0 is still sent to the
     * presenter.
     */
    private int orderid = 0;
    private String mShopName = "";
    private String mOrderName = "";
    private String mOrderIco = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_aubstitute_driving_flow;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("代驾进度");
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_adf.setLayoutManager(manager);
        rcv_adf.addItemDecoration(new SpacesItemDecoration(0));
        orderid = getIntent().getIntExtra("orderid", 0);
        // getStringExtra returns null for a missing key, so these fields can hold null even though
        // they start as empty strings.
        mShopName = getIntent().getStringExtra("mShopName");
        mOrderName = getIntent().getStringExtra("mOrderName");
        mOrderIco = getIntent().getStringExtra("mOrderIco");
        // Prefixing "" turns a null icon extra into the text "null" instead of passing null to the
        // image loader.
        ImgDataUtil.loadImage(mActivity, "" + mOrderIco, iv_orderCombonameIco);
        tv_shopName.setText(mShopName);
        tv_orderCombonameName1.setText(mOrderName);
        // The result comes back through toGetQueryServiceBean; nothing is listed until then.
        mvpPresenter.getQueryService(orderid);
    }

    @Override
    protected AubstituteDrivingFlowPresenter createPresenter() {
        return new AubstituteDrivingFlowPresenter(this);
    }

    @Override
    public void showLoading(String s) {
        showBaseLoading(s);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    public void toGetQueryServiceBean(GetQueryServiceBean bean) {
        // A null or empty order list closes the screen instead of showing an empty timeline.
        if (bean.getData().getOrderList() != null && !bean.getData().getOrderList().isEmpty()) {
            getData(bean);
            // The adapter is created only after datas is filled, so it starts with the full
            // timeline.
            adfAdapter = new AdfAdapter(R.layout.adf_item_rv, datas);
            rcv_adf.setAdapter(adfAdapter);
        } else {
            finish();
        }
    }

    /**
     * Only the first order in the list is used. Each block fires for every step at or below the
     * status, so the timeline is cumulative. Only the block equal to the status passes the extra
     * "123" argument, which marks the current step. The last block that fires decides
     * tv_orderStutas. Example: status 6 adds five entries (submitted, paid, arranging, driver
     * assigned, picked up), with the pick-up entry built using "123", and the label ends as 服务中.
     * Status 0 or below adds nothing and leaves the label unchanged. Above 10, all nine entries
     * are added with none built using "123".
     */
    private void getData(GetQueryServiceBean bean) {
        GetQueryServiceBean.DataBean.OrderListBean orderListBean = bean.getData().getOrderList().get(0);
        int status = orderListBean.getOrderstatus();
        if (status >= 1) {
            if (status == 1) {
                datas.add(new Model("您已提交了订单，等待您付款", orderListBean.getCreatetime(), "123"));
            } else {
                datas.add(new Model("您已提交了订单，等待您付款", orderListBean.getCreatetime()));
            }
            tv_orderStutas.setText("待服务");
        }
        if (status >= 2) {
            if (status == 2) {
                datas.add(new Model("您已付款成功，等待商家接受预定", orderListBean.getPaytime(), "123"));
            } else {
                datas.add(new Model("您已付款成功，等待商家接受预定", orderListBean.getPaytime()));
            }
            tv_orderStutas.setText("待服务");
        }
        // Statuses 3 and 4 share this one step, so both give three entries with this one as the
        // current step; the next step starts at 5.
        if (status >= 3 || status >= 4) {
            if (status == 3 || status == 4) {
                datas.add(new Model("您的订单正在安排代驾员", orderListBean.getShopreceivetime(), "123"));
            } else {
                datas.add(new Model("您的订单正在安排代驾员", orderListBean.getShopreceivetime()));
            }
            tv_orderStutas.setText("待服务");
        }
        if (status >= 5) {
            if (status == 5) {
                datas.add(new Model("您的订单已安排接车代驾:" + orderListBean.getName() + "  " + orderListBean.getPhone(), orderListBean.getSendtime(), "123"));
            } else {
                datas.add(new Model("您的订单已安排接车代驾:" + orderListBean.getName() + "  " + orderListBean.getPhone(), orderListBean.getSendtime()));
            }
            tv_orderStutas.setText("待服务");
        }
        if (status >= 6) {
            if (status == 6) {
                datas.add(new Model("您的预约接车时间为:" + orderListBean.getReceptiontime() + "  代驾" + orderListBean.getName() + "已接车", orderListBean.getBeginsubstime(), "123"));
            } else {
                datas.add(new Model("您的预约接车时间为:" + orderListBean.getReceptiontime() + "  代驾" + orderListBean.getName() + "已接车", orderListBean.getBeginsubstime()));
            }
            tv_orderStutas.setText("服务中");
        }
        if (status >= 7) {
            if (status == 7) {
                // The reception time fills both the message text and the entry's second Model
                // argument here.
                datas.add(new Model("您的爱车已由代驾:" + orderListBean.getName() + "于" + orderListBean.getReceptiontime() + "送到店开始保养", orderListBean.getReceptiontime(), "123"));
            } else {
                datas.add(new Model("您的爱车已由代驾:" + orderListBean.getName() + "于" + orderListBean.getReceptiontime() + "送到店开始保养", orderListBean.getReceptiontime()));
            }
            tv_orderStutas.setText("服务中");
        }
        if (status >= 8) {
            if (status == 8) {
                datas.add(new Model("您的爱车于:" + orderListBean.getEndupkeeptime() + "完成保养，并由代驾" + orderListBean.getName() + "送离店", orderListBean.getEndupkeeptime(), "123"));
            } else {
                datas.add(new Model("您的爱车于:" + orderListBean.getEndupkeeptime() + "完成保养，并由代驾" + orderListBean.getName() + "送离店", orderListBean.getEndupkeeptime()));
            }
            tv_orderStutas.setText("服务中");
        }
        if (status >= 9) {
            if (status == 9) {
                datas.add(new Model("您的爱车已由代驾:" + orderListBean.getName() + "于" + orderListBean.getEndsubstime() + "在" + orderListBean.getEndaddress() + "交车", orderListBean.getEndsubstime(), "123"));
            } else {
                datas.add(new Model("您的爱车已由代驾:" + orderListBean.getName() + "于" + orderListBean.getEndsubstime() + "在" + orderListBean.getEndaddress() + "交车", orderListBean.getEndsubstime()));
            }
            // Final labels by status: 1–5 end as 待服务, 6–8 as 服务中, and 9 and up as 已完成, because
            // each later block overwrites the label.
            tv_orderStutas.setText("已完成");
        }
        if (status >= 10) {
            if (status == 10) {
                datas.add(new Model("已完成评价", orderListBean.getFinishtime(), "123"));
            } else {
                datas.add(new Model("已完成评价", orderListBean.getFinishtime()));
            }
            tv_orderStutas.setText("已完成");
        }
    }
}
