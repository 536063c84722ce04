/*
 * Binds each order entry to a list row that shows the shop name, combo name and icon, creation
 * time and total price. The cancel button asks for confirmation and then sends the order id and
 * list index to the presenter. The pay button asks the presenter for the order detail. Tapping the
 * row opens PayOrderDetailsActivity for that order.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.PayOrderDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayPayListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.OrderCompletePresenter;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

import java.util.List;

public class OrderComplete_ItemAdapter  extends BaseQuickAdapter<StayPayListBean.DataBean.OrderListBean,BaseViewHolder> {
    /**
     * Receives the delete and detail requests from the row buttons.
     */
    private OrderCompletePresenter stayPayPresenter;
    public OrderComplete_ItemAdapter(int layoutResId, List<StayPayListBean.DataBean.OrderListBean> ds,OrderCompletePresenter stayPayPresenter) {
        super(layoutResId, ds);
        this.stayPayPresenter=stayPayPresenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, StayPayListBean.DataBean.OrderListBean item) {
        // Layout position minus the header count gives the index into the data list. For example,
        // with one header, layout position 3 gives index 2. The value is fixed at bind time and
        // passed unchanged to deleteOrder.
        final int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        //店铺名称
        TextView tv_shopName=helper.getView(R.id.tv_order_ShopName);
        //商品名称
        TextView shopName=helper.getView(R.id.tv_stayPayShopName);
        //下单的时间
        TextView orderTime=helper.getView(R.id.tv_stayPayOrderTime);
        //商品价格
        TextView orderPrice=helper.getView(R.id.tv_stayPayOrderPrice);
        //取消订单
        TextView orderPayTv=helper.getView(R.id.tv_stayPayCencelOrder);
        //立即支付
        TextView orderCancelTv=helper.getView(R.id.tv_stayPayOrder);
        //商品图标
        ImageView shopIcon=helper.getView(R.id.tv_sayPayIcon);
        //跳转详情页
        LinearLayout orderDetail=helper.getView(R.id.ll_stay_pay);

        // The empty-string prefix turns a null icon value into the text "null" instead of passing
        // null to the loader.
        ImgDataUtil.loadImage(mContext,""+item.getComboico(),shopIcon);
        tv_shopName.setText(item.getShopname());
        shopName.setText(item.getComboname());
        orderTime.setText("下单时间："+item.getCreatetime());
        orderPrice.setText("总价格："+item.getPaymoney()+"元");
        //取消订单
        orderPayTv.setOnClickListener(v->{
            // 3: warning-style dialog
            SweetAlertDialog dialog = new SweetAlertDialog(mContext, 3);
            dialog.setTitleText("温馨提示").setContentText("是否取消订单？").setCancelText("取消")
                    .showCancelButton(true).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // The dialog closes first, then the presenter gets the id and the bind-time
                    // index.
                    sweetAlertDialog.dismiss();
                    stayPayPresenter.deleteOrder(item.getId(),pos);
                }
            }).show();
        });
        //支付订单
        orderCancelTv.setOnClickListener(v->{
            // The pay button does not navigate itself; the presenter takes over from the order id.
            stayPayPresenter.getOrderDetail(item.getId());
        });
        //跳转详情页面
        orderDetail.setOnClickListener(v -> {
            Intent payMoreOrder=new Intent(mContext, PayOrderDetailsActivity.class);
            payMoreOrder.putExtra("orderid",item.getId());
            // Every row from this adapter opens the detail screen with ordertype 1.
            payMoreOrder.putExtra("ordertype",1);
            mContext.startActivity(payMoreOrder);
        });
    }
}
