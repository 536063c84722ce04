/*
 * Binds area rows for a BaseQuickAdapter list: each row shows the area name in a highlight colour
 * with its icon visible when the bean is marked selected, or black with the icon hidden otherwise.
 * Taps are forwarded to the FjAreaInterFace given at construction; this adapter itself never
 * changes the selection flag.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.mvpbean.FjAreaDetailsListBean;

import java.util.List;

public class FjAreaList01Adapter extends BaseQuickAdapter<FjAreaDetailsListBean, BaseViewHolder> {
    private FjAreaInterFace fjAreaInterFace;
    public interface FjAreaInterFace {
        void ItemOnClickListenters(FjAreaDetailsListBean bean,int position);
    }
    public FjAreaList01Adapter(int layoutResId, List<FjAreaDetailsListBean> data,FjAreaInterFace fjAreaInterFace) {
        super(layoutResId, data);
        this.fjAreaInterFace = fjAreaInterFace;
    }

    @Override
    protected void convert(BaseViewHolder helper, FjAreaDetailsListBean item) {
        TextView textView = helper.getView(R.id.listview_popwind_tv);
        textView.setText(item.getAreaName());
        if (item.isSelecter()) {
            textView.setTextColor(Color.parseColor("#2099ff"));
            helper.getView(R.id.listview_popwind_iv).setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(Color.parseColor("#000000"));
            helper.getView(R.id.listview_popwind_iv).setVisibility(View.GONE);
        }
        // getLayoutPosition is read inside the listener at click time, so the reported index
        // follows the row's current place rather than its place at bind.
        helper.getView(R.id.ll_fjArea).setOnClickListener(v -> fjAreaInterFace.ItemOnClickListenters(item, helper.getLayoutPosition()));
    }
}
