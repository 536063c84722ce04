/*
 * Binds each row from a list of image entries, filling up to five image slots in order with the
 * entries' URLs. Slots with no entry stay hidden, so a row shows as many images as its list holds,
 * up to five.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SyBottomImageItemBean;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

import java.util.List;

public class SyBottomImageItemAdapter extends BaseQuickAdapter<List<SyBottomImageItemBean.BIDataBean>, BaseViewHolder> {


    public SyBottomImageItemAdapter(int layoutResId, List<List<SyBottomImageItemBean.BIDataBean>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<SyBottomImageItemBean.BIDataBean> item) {
        // The five slots are fixed views in the row layout, and slot j+1 is filled from entry j.
        final ImageView iv_bottomImage01 = helper.getView(R.id.iv_bottomImage01);
        final ImageView iv_bottomImage02 = helper.getView(R.id.iv_bottomImage02);
        final ImageView iv_bottomImage03 = helper.getView(R.id.iv_bottomImage03);
        final ImageView iv_bottomImage04 = helper.getView(R.id.iv_bottomImage04);
        final ImageView iv_bottomImage05 = helper.getView(R.id.iv_bottomImage05);

        // All slots are hidden first; each pass shows and loads slot j+1 and hides the next slot.
        // With three images, slots 1 to 3 show and slots 4 and 5 are hidden.
        // An empty list hides every slot.
        iv_bottomImage01.setVisibility(View.INVISIBLE);
        iv_bottomImage02.setVisibility(View.INVISIBLE);
        iv_bottomImage03.setVisibility(View.INVISIBLE);
        iv_bottomImage04.setVisibility(View.INVISIBLE);
        iv_bottomImage05.setVisibility(View.INVISIBLE);
        // Rows are reused, so without the reset above, a row that once showed five images would
        // keep its old slots visible when bound to a shorter list. INVISIBLE rather than GONE
        // keeps each hidden slot's space, so the visible images stay in the same positions.
        for (int j = 0; j <item.size() ; j++) {
            // The switch has no case past 4, so a list of six or more entries still shows only the
            // first five.
            switch (j){
                case 0:
                    iv_bottomImage01.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadImage(mContext, item.get(j).getUrl(), iv_bottomImage01);
                    iv_bottomImage02.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    iv_bottomImage02.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadImage(mContext, item.get(j).getUrl(), iv_bottomImage02);
                    iv_bottomImage03.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    iv_bottomImage03.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadImage(mContext, item.get(j).getUrl(), iv_bottomImage03);
                    iv_bottomImage04.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    iv_bottomImage04.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadImage(mContext, item.get(j).getUrl(), iv_bottomImage04);
                    iv_bottomImage05.setVisibility(View.INVISIBLE);
                    break;
                // The fifth slot has no slot after it to hide.
                case 4:
                    iv_bottomImage05.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadImage(mContext, item.get(j).getUrl(), iv_bottomImage05);
                    break;

            }

        }
    }
}
