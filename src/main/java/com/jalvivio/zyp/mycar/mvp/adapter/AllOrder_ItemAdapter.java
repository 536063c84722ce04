/*
 * Binds one order to each row of an order list, choosing the status label and which action views
 * show from the order's numeric status. Each row captures the item and its list position, offset
 * by any header rows, at bind time; its click handlers later use those captured values. Cancel and
 * delete confirmations go to the presenter's deleteOrder with the order id, that position and the
 * status. The pay button goes to the presenter's getOrderDetail. A tap on the whole row opens
 * PayOrderDetailsActivity directly.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.PayOrderDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AllOrderListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.StayAllOrderPresenter;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

import java.util.List;

public class AllOrder_ItemAdapter extends BaseQuickAdapter<AllOrderListBean.DataBean.OrderListBean,BaseViewHolder> {
    /**
     * Supplied by the caller and never replaced here; it receives every delete and detail request
     * made from the rows.
     */
    private StayAllOrderPresenter mvpPresenter;
    public AllOrder_ItemAdapter(int layoutResId, List<AllOrderListBean.DataBean.OrderListBean> data,StayAllOrderPresenter mvpPresenter) {
        super(layoutResId, data);
        this.mvpPresenter=mvpPresenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllOrderListBean.DataBean.OrderListBean item) {
        // Header views count as layout positions, so they are subtracted to get the data index,
        // e.g. layout position 3 with one header gives position 2. The value is fixed when the row
        // is bound and is what deleteOrder later receives.
        int position = helper.getLayoutPosition() -getHeaderLayoutCount();  //获取当前条目索引：通过helper提供的getLayoutPosition方法
        TextView order_shopName= helper.getView(R.id.tv_order_ShopName);//店名
        TextView stayPayShopName= helper.getView(R.id.tv_stayPayShopName);//项目名
        TextView stayPayOrderTime= helper.getView(R.id.tv_stayPayOrderTime);//下单时间
        TextView stayPayOrderPrice= helper.getView(R.id.tv_stayPayOrderPrice);//总价格
        TextView stayOrderProgress= helper.getView(R.id.tv_orderProgress);//进度条
        TextView stayPayOrderType= helper.getView(R.id.tv_stayPayOrderType);//类型
        TextView stayPayCencelOrder= helper.getView(R.id.tv_stayPayCencelOrder);//取消订单
        TextView stayPayOrder= helper.getView(R.id.tv_stayPayOrder);
        ImageView sayPayIcon= helper.getView(R.id.tv_sayPayIcon);
        LinearLayout shopItem= helper.getView(R.id.ll_sy_shopItem);
        order_shopName.setText(item.getShopname());

        // Each matched status sets the label and the visibility of the pay button, progress view
        // and cancel/delete button. Statuses no branch matches (for example 4, 5 or 7) change none
        // of these views, so they keep whatever state is already on them.
        if (item.getOrderstatus()==1){
            stayOrderProgress.setVisibility(View.GONE);
            stayPayOrderType.setText("待支付");
            stayPayCencelOrder.setVisibility(View.VISIBLE);
            // Status 1 uses this button to cancel and labels it so. The later branches
            // relabel it as delete.
            stayPayCencelOrder.setText("取消订单");
            // The confirm handler dismisses the dialog and then calls deleteOrder. Passing the
            // status lets the presenter act on the same call differently for a cancel (status 1)
            // and a delete (8, 9, 10, 12).
            stayPayCencelOrder.setOnClickListener(v -> new cn.pedant.SweetAlert.SweetAlertDialog(mContext, 3)
                    .setTitleText("温馨提示")
                    .setContentText("是否取消订单？")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmText("确定")
                    .setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                mvpPresenter.deleteOrder(item.getId(),position,item.getOrderstatus());
                            }
                        })
                    .show());

             // Status 1 is the only status that shows the pay button; every other matched branch
             // hides it.
             stayPayOrder.setVisibility(View.VISIBLE);
        }else if (item.getOrderstatus()==2||item.getOrderstatus()==3){
            // Statuses 2 and 3 hide all three action views, leaving only the label.
            stayPayOrder.setVisibility(View.GONE);
            stayOrderProgress.setVisibility(View.GONE);
            stayPayCencelOrder.setVisibility(View.GONE);
            stayPayOrderType.setText("待服务");
        }else if(item.getOrderstatus()==6){
            stayPayOrder.setVisibility(View.GONE);
            stayPayCencelOrder.setVisibility(View.GONE);
            stayPayOrderType.setText("服务中");
            // Status 6 is the only one that shows the progress view, and it hides both buttons.
            stayOrderProgress.setVisibility(View.VISIBLE);
        }else if(item.getOrderstatus()==8){
            stayPayOrder.setVisibility(View.GONE);
            stayOrderProgress.setVisibility(View.GONE);
            stayPayOrderType.setText("待评价");
            // Statuses 8, 9/10 and 12 all reuse the same delete-confirmation dialog and differ
            // only in their label.
            stayPayCencelOrder.setText("删除订单");
            stayPayCencelOrder.setVisibility(View.VISIBLE);
            stayPayCencelOrder.setOnClickListener(v -> new cn.pedant.SweetAlert.SweetAlertDialog(mContext, 3)
                    .setTitleText("温馨提示")
                    .setContentText("是否删除订单？")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmText("确定")
                    .setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            mvpPresenter.deleteOrder(item.getId(),position,item.getOrderstatus());
                        }
                    })
                    .show());

        }else if(item.getOrderstatus()==9||item.getOrderstatus()==10){
            stayPayOrder.setVisibility(View.GONE);
            stayOrderProgress.setVisibility(View.GONE);
            stayPayOrderType.setText("已完成");
            stayPayCencelOrder.setText("删除订单");
            stayPayCencelOrder.setVisibility(View.VISIBLE);
            stayPayCencelOrder.setOnClickListener(v -> new cn.pedant.SweetAlert.SweetAlertDialog(mContext, 3)
                    .setTitleText("温馨提示")
                    .setContentText("是否删除订单？")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmText("确定")
                    .setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            mvpPresenter.deleteOrder(item.getId(),position,item.getOrderstatus());
                        }
                    })
                    .show());
        }else if(item.getOrderstatus()==11){
            stayPayOrder.setVisibility(View.GONE);
            stayOrderProgress.setVisibility(View.GONE);
            stayPayCencelOrder.setVisibility(View.GONE);
            stayPayOrderType.setText("退款中");
        }else if(item.getOrderstatus()==12){
            stayPayOrder.setVisibility(View.GONE);
            stayOrderProgress.setVisibility(View.GONE);
            stayPayOrderType.setText("退款完成");
            stayPayCencelOrder.setText("删除订单");
            stayPayCencelOrder.setVisibility(View.VISIBLE);
            stayPayCencelOrder.setOnClickListener(v -> new cn.pedant.SweetAlert.SweetAlertDialog(mContext, 3)
                    .setTitleText("温馨提示")
                    .setContentText("是否删除订单？")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmText("确定")
                    .setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            mvpPresenter.deleteOrder(item.getId(),position,item.getOrderstatus());
                        }
                    })
                    .show());
        }


        // Appending an empty string turns the icon value into a String whatever its type; a null
        // value becomes the text "null".
        ImgDataUtil.loadImage(mContext,item.getComboico()+"",sayPayIcon);
        stayPayShopName.setText(item.getComboname());
        stayPayOrderTime.setText("下单时间："+item.getCreatetime());
        stayPayOrderPrice.setText("总价格："+item.getPaymoney()+"元");
        // The listener is set for every row, though the button is visible only for status 1. It
        // asks the presenter for the order detail rather than opening a screen itself.
        stayPayOrder.setOnClickListener(v -> {
            mvpPresenter.getOrderDetail(item.getId());
        });
        shopItem.setOnClickListener(v -> {
            // The order id goes under the key "orderid", which the details screen must read under
            // that same key.
            Intent intent=new Intent(mContext, PayOrderDetailsActivity.class);
            intent.putExtra("orderid",item.getId());
            mContext.startActivity(intent);
        });
    }



}
