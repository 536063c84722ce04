/*
 * Feeds FjAreaListBean items into the shared popup row, labelling each with getAreaName and
 * highlighting it when isSelecter is true.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.content.Context;

import com.jalvivio.zyp.mycar.mvp.mvpbean.FjAreaListBean;

import java.util.List;

/**
 * 附近页区域弹窗的左侧列表（“附近”及各区域）
 */
public class NearbyAreaAdapter extends PopupSelectAdapter<FjAreaListBean> {

    public NearbyAreaAdapter(Context context, List<FjAreaListBean> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(FjAreaListBean item) {
        return item.getAreaName();
    }

    @Override
    protected boolean isSelected(FjAreaListBean item) {
        // Every item whose flag is set gets highlighted, so keeping a single choice is up to
        // whoever sets the flags.
        return item.isSelecter();
    }
}
