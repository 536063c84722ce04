/*
 * Feeds NearbyTypeAdaterBean items into the shared popup row, labelling each with getName and
 * highlighting it when isSelecter is true.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.content.Context;

import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyTypeAdaterBean;

import java.util.List;

/**
 * 筛选弹窗（分类 / 距离）的列表
 */
public class NearbyTypeAdapter extends PopupSelectAdapter<NearbyTypeAdaterBean> {

    public NearbyTypeAdapter(Context context, List<NearbyTypeAdaterBean> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(NearbyTypeAdaterBean item) {
        return item.getName();
    }

    @Override
    protected boolean isSelected(NearbyTypeAdaterBean item) {
        // Every flagged item is shown as selected.
        return item.isSelecter();
    }
}
