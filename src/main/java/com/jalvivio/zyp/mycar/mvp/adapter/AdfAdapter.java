package com.jalvivio.zyp.mycar.mvp.adapter;

import android.annotation.SuppressLint;

import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Model;
import com.jalvivio.zyp.mycar.util.NullUtil;

import java.util.List;

public class AdfAdapter extends a_2<Model,b_2> {

    public AdfAdapter(int layoutResId, List<Model> data ) {
        super(layoutResId, data);

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(b_2 helper, Model item) {
        // Only items with a non-empty image URL get the extra calls below. Title and content are
        // set for every item either way.
        if (!(NullUtil.isEmpty(item.getImgUrl()))){
            helper.a(R.id.iv_img,R.mipmap.time_shaft_select);
            helper.b(R.id.tv_title, R.color.app_color_blue_2)
            .b(R.id.tv_content, R.color.app_color_blue_2);

        }
        helper
                .a(R.id.tv_title, item.getTitle())
                .a(R.id.tv_content, item.getContent());
    }

}
