package com.jalvivio.zyp.mycar.mvp.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Model;
import com.jalvivio.zyp.mycar.util.NullUtil;

import java.util.List;

public class AdfAdapter extends BaseQuickAdapter<Model,BaseViewHolder> {

    public AdfAdapter(int layoutResId, List<Model> data ) {
        super(layoutResId, data);

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, Model item) {
        // Only items with a non-empty image URL get the icon and the blue text; others get the
        // layout's plain row. Title and content are set for every item either way.
        if (!(NullUtil.isEmpty(item.getImgUrl()))){
            helper.setImageResource(R.id.iv_img,R.mipmap.time_shaft_select);
            int blue = helper.itemView.getContext().getResources().getColor(R.color.app_color_blue_2);
            helper.setTextColor(R.id.tv_title, blue)
            .setTextColor(R.id.tv_content, blue);

        } else {
            helper.setImageResource(R.id.iv_img, 0)
                    .setTextColor(R.id.tv_title, 0xFF333333)
                    .setTextColor(R.id.tv_content, 0xFF333333);
        }
        helper
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
    }

}
