/*
 * Binds each unpaid order to a row with its icon, shop and package names, order time and price,
 * plus cancel and pay buttons. The cancel button asks for confirmation in a SweetAlertDialog. On
 * confirm, it hands the order id and list index to the presenter's deleteOrder. The pay button and
 * the row itself both open PayOrderDetailsActivity for the order.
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
import com.jalvivio.zyp.mycar.mvp.presenter.StayPayPresenter;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

import java.util.List;

public class StayPay_ItemAdapter extends BaseQuickAdapter<StayPayListBean.DataBean.OrderListBean, BaseViewHolder> {

    private StayPayPresenter stayPayPresenter;

    public StayPay_ItemAdapter(int layoutResId, List<StayPayListBean.DataBean.OrderListBean> data, StayPayPresenter stayPayPresenter) {
        super(layoutResId, data);
        this.stayPayPresenter=stayPayPresenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, StayPayListBean.DataBean.OrderListBean item) {
        // Layout position counts header rows, so subtracting getHeaderLayoutCount gives the item's
        // index in the data list. With one header, the first order sits at layout position 1 and
        // index 0. This index is taken at bind time and later passed to deleteOrder.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        final TextView tv_order_ShopName= helper.getView(R.id.tv_order_ShopName);
        final TextView tv_stayPayShopName= helper.getView(R.id.tv_stayPayShopName);
        final TextView tv_stayPayOrderTime= helper.getView(R.id.tv_stayPayOrderTime);
        final TextView tv_stayPayOrderPrice= helper.getView(R.id.tv_stayPayOrderPrice);
        final TextView tv_stayPayCencelOrder= helper.getView(R.id.tv_stayPayCencelOrder);
        final TextView tv_stayPayOrder= helper.getView(R.id.tv_stayPayOrder);
        final ImageView tv_sayPayIcon= helper.getView(R.id.tv_sayPayIcon);
        final LinearLayout ll_stay_pay = helper.getView(R.id.ll_stay_pay);

        ImgDataUtil.loadImage(mContext, item.getComboico()+"", tv_sayPayIcon);
        tv_order_ShopName.setText(item.getShopname());
        tv_stayPayShopName.setText(item.getComboname());
        tv_stayPayOrderTime.setText("下单时间："+item.getCreatetime());
        tv_stayPayOrderPrice.setText("总价格："+item.getPaymoney()+"元");
        // Opening the dialog changes nothing by itself; deleteOrder runs only from the confirm
        // listener.
        tv_stayPayCencelOrder.setOnClickListener(view -> {
            //取消订单弹窗
            new SweetAlertDialog(mContext, 3)
                    .setTitleText("温馨提示")
                    .setContentText("是否取消订单？")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            // The dialog closes first, and then the presenter receives the order
                            // id and the index captured at bind time.
                            dialog.dismiss();
                            stayPayPresenter.deleteOrder(item.getId(),position);
                        }
                    })
                    .show();
        });

        // The pay button sends the same extras as a row tap plus "type" set to 1, which is the
        // only difference between the two launches.
        tv_stayPayOrder.setOnClickListener(view -> {
            //跳转订单详情进行支付
            Intent intent = new Intent(mContext,PayOrderDetailsActivity.class);
            intent.putExtra("orderid",item.getId());
            intent.putExtra("ordertype",1);
            intent.putExtra("type",1);
            mContext.startActivity(intent);
        });

        // A tap elsewhere on the row opens the same screen without the "type" extra.
        ll_stay_pay.setOnClickListener(view -> {
            Intent intent = new Intent(mContext,PayOrderDetailsActivity.class);
            intent.putExtra("orderid",item.getId());
            intent.putExtra("ordertype",1);
            mContext.startActivity(intent);
        });
    }
}
