/*
 * Binds each refund order to a row with its package icon, shop name, package name, order time and
 * total price. The rows are display only: convert sets no click listeners, and the constructor
 * takes just the layout id and the data list.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayRefundListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.StayPayPresenter;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

import java.util.List;

public class StayRefund_ItemAdapter extends BaseQuickAdapter<StayRefundListBean.DataBean.OrderListBean, BaseViewHolder> {

    private StayPayPresenter stayPayPresenter;

    public StayRefund_ItemAdapter(int layoutResId, List<StayRefundListBean.DataBean.OrderListBean> data) {
        super(layoutResId, data);
        this.stayPayPresenter=stayPayPresenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, StayRefundListBean.DataBean.OrderListBean item) {
        final TextView tv_order_ShopName= helper.getView(R.id.tv_order_ShopName);
        final TextView tv_stayPayShopName= helper.getView(R.id.tv_stayPayShopName);
        final TextView tv_stayPayOrderTime= helper.getView(R.id.tv_stayPayOrderTime);
        final TextView tv_stayPayOrderPrice= helper.getView(R.id.tv_stayPayOrderPrice);
        final ImageView tv_sayPayIcon= helper.getView(R.id.tv_sayPayIcon);


        // The icon value is turned into a String with +"" before loading, so a null icon is passed
        // as the text "null". The time and price get the same fixed labels as in the other order
        // rows.
        ImgDataUtil.loadImage(mContext, item.getComboico()+"", tv_sayPayIcon);
        tv_order_ShopName.setText(item.getShopname());
        tv_stayPayShopName.setText(item.getComboname());
        tv_stayPayOrderTime.setText("下单时间："+item.getCreatetime());
        tv_stayPayOrderPrice.setText("总价格："+item.getPaymoney()+"元");


    }
}
