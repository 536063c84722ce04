package com.jalvivio.zyp.mycar.mvp.adapter;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.d;

import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.PayOrderDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayPayListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.OrderCompletePresenter;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

import java.util.List;

/**
 * Binds one order per row with cancel, pay and open-detail actions.
 */
public class OrderComplete_ItemAdapter  extends a_2<StayPayListBean.DataBean.OrderListBean,b_2> {
    private OrderCompletePresenter stayPayPresenter;
    public OrderComplete_ItemAdapter(int layoutResId, List<StayPayListBean.DataBean.OrderListBean> ds,OrderCompletePresenter stayPayPresenter) {
        super(layoutResId, ds);
        this.stayPayPresenter=stayPayPresenter;
    }

    @Override
    protected void convert(b_2 helper, StayPayListBean.DataBean.OrderListBean item) {
        // Subtracts the header count so pos indexes the data list. For example, with one header,
        // layout position 3 gives pos 2.
        final int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        //店铺名称
        TextView tv_shopName=helper.a(R.id.tv_order_ShopName);
        //商品名称
        TextView shopName=helper.a(R.id.tv_stayPayShopName);
        //下单的时间
        TextView orderTime=helper.a(R.id.tv_stayPayOrderTime);
        //商品价格
        TextView orderPrice=helper.a(R.id.tv_stayPayOrderPrice);
        //取消订单
        TextView orderPayTv=helper.a(R.id.tv_stayPayCencelOrder);
        //立即支付
        TextView orderCancelTv=helper.a(R.id.tv_stayPayOrder);
        //商品图标
        ImageView shopIcon=helper.a(R.id.tv_sayPayIcon);
        //跳转详情页
        LinearLayout orderDetail=helper.a(R.id.ll_stay_pay);

        // The "" prefix turns a null icon into the text "null" rather than passing null.
        ImgDataUtil.loadImage(mContext,""+item.getComboico(),shopIcon);
        tv_shopName.setText(item.getShopname());
        shopName.setText(item.getComboname());
        orderTime.setText("下单时间："+item.getCreatetime());
        orderPrice.setText("总价格："+item.getPaymoney()+"元");
        //取消订单
        orderPayTv.setOnClickListener(v->{
            // 3: warning-style dialog
            d dialog = new d(mContext, 3);
            // Despite its name, orderPayTv is the cancel button. This dialog guards the cancel.
            dialog.a("温馨提示").b("是否取消订单？").c("取消")
                    .a(true).d("确定").a(new d.a() {
                @Override
                public void onClick(d sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // Passes the data index computed at bind time along with the order id.
                    stayPayPresenter.deleteOrder(item.getId(),pos);
                }
            }).show();
        });
        //支付订单
        orderCancelTv.setOnClickListener(v->{
            // Despite its name, orderCancelTv is the pay button. It fetches the order detail by id
            // instead of paying directly.
            stayPayPresenter.getOrderDetail(item.getId());
        });
        //跳转详情页面
        orderDetail.setOnClickListener(v -> {
            Intent payMoreOrder=new Intent(mContext, PayOrderDetailsActivity.class);
            payMoreOrder.putExtra("orderid",item.getId());
            // This adapter always sends ordertype 1.
            payMoreOrder.putExtra("ordertype",1);
            mContext.startActivity(payMoreOrder);
        });
    }
}
