/*
 * Shows each string of the list as the text of one row's tv_ccItem view, with no click handling of
 * its own.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;

import java.util.List;

/**
 * 车辆选择 item适配器
 */
public class ToCarChooseItem_Adapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public ToCarChooseItem_Adapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final TextView tv_ccItem = helper.getView(R.id.tv_ccItem);
        tv_ccItem.setText(item);

    }

    /**
     * Turns a color resource id into a color value through the Resources of the adapter's context.
     */
    private int getColor(int colorId) {
        return mContext.getResources().getColor(colorId);
    }
}
