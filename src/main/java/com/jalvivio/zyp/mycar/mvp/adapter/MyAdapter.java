/*
 * Fills a list row for each Model item. A non-empty image URL only picks the highlighted style: a
 * fixed selected icon, blue title and content text, and a visible link. The link opens the flow
 * screen with that item's order id, shop name, order name and order icon as extras. Rows with an
 * empty URL get a plain grey style with the link hidden and unwired; every row then receives its
 * title and content.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.AubstituteDrivingFlowActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Model;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;

import java.util.List;

public class MyAdapter extends BaseQuickAdapter<Model, BaseViewHolder> {


    public MyAdapter(int layoutResId, List<Model> data) {
        super(layoutResId, data);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, Model item) {
        // Only the emptiness of the URL is used; the URL itself is never loaded, and the icon
        // always comes from the same mipmap.
        if (!(NullUtil.isEmpty(item.getImgUrl()))) {

            // Both branches set the icon, both text colours, the link's visibility and its
            // listener, so a recycled row never keeps the other style.
            helper.setImageResource(R.id.iv_img, R.mipmap.time_shaft_select)
                    .setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.app_color_blue_2))
                    .setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.app_color_blue_2))
                    .setVisible(R.id.ll_addxiangmu, true)
                    .setOnClickListener(R.id.ll_addxiangmu, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转到目标Activity
                            LogUtils.e("点击");
                            // The target screen has to read the extras under these exact keys:
                            // "orderid", "mShopName", "mOrderName" and "mOrderIco".
                            Intent intent = new Intent(mContext, AubstituteDrivingFlowActivity.class);
                            intent.putExtra("orderid", item.getOrderid());
                            intent.putExtra("mShopName", item.getShopname());
                            intent.putExtra("mOrderName", item.getOrdername());
                            intent.putExtra("mOrderIco", item.getOrderico());
                            mContext.startActivity(intent);
                        }
                    });

        } else {
            // Back to the layout's plain row: no icon, dark title, grey content, no flow link.
            helper.setImageResource(R.id.iv_img, 0)
                    .setTextColor(R.id.tv_title, 0xFF333333)
                    .setTextColor(R.id.tv_content, 0xFF999999)
                    .setOnClickListener(R.id.ll_addxiangmu, null);
            helper.getView(R.id.ll_addxiangmu).setVisibility(View.GONE);
        }


        // Runs after either branch, so every row gets its title and content whichever style it
        // took.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());

    }
}
