/*
 * Binds nearby shops to rows showing name, address, distance, comment level and icon. Tapping a
 * row opens ShopDetailsActivity with the shop's id. Distance arrives in whole meters, and convert
 * shows it in meters or in kilometers with help from division.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.ShopDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

import java.text.DecimalFormat;
import java.util.List;

public class SyAdapter extends BaseQuickAdapter<NearbyShopBean.DataBean, BaseViewHolder> {

    public SyAdapter(int layoutResId, List<NearbyShopBean.DataBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder  helper, NearbyShopBean.DataBean item) {
        helper.setText(R.id.tv_syShopName, item.getShopname());
        helper.setText(R.id.tv_syShopLocation, item.getAddress());
        int distance = item.getDistance();
        // Distances up to 999 show in meters, such as "850 m". From 1000 on, the value is divided
        // by 1000 to one decimal, so 1500 shows as "1.5 km".
        if (distance>999){
            String kmDiatance = division(distance, 1000);
            helper.setText(R.id.tv_syShopDistance,kmDiatance+" km");
        }else {
            helper.setText(R.id.tv_syShopDistance,distance+" m");
        }
        helper.setText(R.id.tv_syShopCommentLevel,item.getCommentLevel()+"");
        final ImageView iv_syShopIcon = helper.getView(R.id.iv_syShopIcon);
        ImgDataUtil.loadImage(mContext, item.getIco()+"", iv_syShopIcon);

        final View ll_sy_shopItem  = helper.getView(R.id.ll_sy_shopItem);
        ll_sy_shopItem.setOnClickListener(view -> {
            Intent intent = new Intent(mContext,ShopDetailsActivity.class);
            intent.putExtra("shopid",item.getId());
            mContext.startActivity(intent);
        });
    }

    /**
     * 保留一位小数
     */
    public static String division(int a, int b) {
        //这里将a和b转换成float类型
        float c = (float) a / b;
        // The quotient is computed in float, so 12345 / 1000 gives 12.345 rather than the integer
        // 12. The "0.0" pattern keeps one decimal, giving "12.3", and the decimal separator
        // follows the default locale.
        DecimalFormat df = new DecimalFormat("0.0");
        String format = df.format(c);
        return format;
    }

}
