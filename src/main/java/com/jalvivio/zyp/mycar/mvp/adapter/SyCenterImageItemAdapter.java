/*
 * Binds category tiles with an icon and a name. Tapping a tile posts a ProgressEvent on the
 * default EventBus rather than opening a screen here, so whatever subscribes to that event decides
 * what happens next.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.ProgressEvent;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SyItemListDataBean;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SyCenterImageItemAdapter extends BaseQuickAdapter<SyItemListDataBean.CenterImageDataBean, BaseViewHolder> {

    public SyCenterImageItemAdapter(int layoutResId, List<SyItemListDataBean.CenterImageDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SyItemListDataBean.CenterImageDataBean item) {
        ImgDataUtil.loadImage(mContext, item.getIco()+"", helper.getView(R.id.iv_typeIco));
        helper.setText(R.id.iv_typeName,item.getShowname());
        helper.getView(R.id.ll_typeItem).setOnClickListener(view -> {
            // The tile named "保养养护" posts the fixed values 1, 1 and position 0. Every other tile
            // posts its own category id, category level and layout position.
            if (item.getShowname().equals("保养养护")){
                EventBus.getDefault().post(new ProgressEvent(1, 1,0));
            }else {
                EventBus.getDefault().post(new ProgressEvent(item.getCategoryid(), item.getCategorylevel(),helper.getLayoutPosition()));
            }
        });

    }
}
