/*
 * Binds each pending-review order to a row showing its package icon, package name, shop name,
 * order time and total price. Tapping the row opens PayOrderDetailsActivity for that order.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.PayOrderDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.StayEvaluateListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.StayEvaluatePresenter;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

import java.util.List;

public class StayEvaluate_ItemAdapter extends BaseQuickAdapter<StayEvaluateListBean.DataBean.OrderListBean, BaseViewHolder> {

    private StayEvaluatePresenter stayPayPresenter;

    public StayEvaluate_ItemAdapter(int layoutResId, List<StayEvaluateListBean.DataBean.OrderListBean> data, StayEvaluatePresenter stayPayPresenter) {
        super(layoutResId, data);
        this.stayPayPresenter=stayPayPresenter;
    }

    @Override
    protected void convert(BaseViewHolder  helper, StayEvaluateListBean.DataBean.OrderListBean item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        final TextView tv_order_ShopName= helper.getView(R.id.tv_order_ShopName);
        final TextView tv_stayPayShopName= helper.getView(R.id.tv_stayPayShopName);
        final TextView tv_stayPayOrderTime= helper.getView(R.id.tv_stayPayOrderTime);
        final TextView tv_stayPayOrderPrice= helper.getView(R.id.tv_stayPayOrderPrice);
        final ImageView tv_sayPayIcon= helper.getView(R.id.tv_sayPayIcon);
        final LinearLayout ll_sy_shopItem  = helper.getView(R.id.ll_sy_shopItem);

        // Appending "" turns the icon value into a String, and a null value becomes the text
        // "null" before it reaches ImgDataUtil.
        ImgDataUtil.loadImage(mContext, item.getComboico()+"", tv_sayPayIcon);
        tv_stayPayShopName.setText(item.getComboname());
        tv_order_ShopName.setText(item.getShopname());
        // Time and price come from the bean as they are, with a fixed label in front and the unit
        // after the price, so a paymoney of 30 shows as "总价格：30元".
        tv_stayPayOrderTime.setText("下单时间："+item.getCreatetime());
        tv_stayPayOrderPrice.setText("总价格："+item.getPaymoney()+"元");

        // The listener captures this item, so a tap opens the details for the order bound here. It
        // passes the order's id as "orderid" and the fixed value 1 as "ordertype".
        ll_sy_shopItem.setOnClickListener(view -> {
            Intent intent = new Intent(mContext,PayOrderDetailsActivity.class);
            intent.putExtra("orderid",item.getId());
            intent.putExtra("ordertype",1);
            mContext.startActivity(intent);
        });

    }
}
