/*
 * Feeds FjAreaDetailsListBean items into the shared popup row, labelling each with getAreaName and
 * highlighting it when isSelecter is true.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.content.Context;

import com.jalvivio.zyp.mycar.mvp.mvpbean.FjAreaDetailsListBean;

import java.util.List;

/**
 * 附近页区域弹窗的右侧明细列表（距离档位或区域明细）
 */
public class NearbyAreaDetailsAdapter extends PopupSelectAdapter<FjAreaDetailsListBean> {

    public NearbyAreaDetailsAdapter(Context context, List<FjAreaDetailsListBean> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(FjAreaDetailsListBean item) {
        return item.getAreaName();
    }

    @Override
    protected boolean isSelected(FjAreaDetailsListBean item) {
        // Highlighting follows each bean's own flag only, so clearing the previous choice before
        // refreshing is the caller's job.
        return item.isSelecter();
    }
}
