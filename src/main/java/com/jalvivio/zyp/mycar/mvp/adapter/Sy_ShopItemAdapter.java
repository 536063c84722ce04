/*
 * Shows nearby shops in a plain RecyclerView adapter, inflating item_test rows and filling name,
 * address, distance, comment level and icon from the current list. A row tap starts
 * ShopDetailsActivity with the shop id through the context, then sets a slide transition on the
 * stored activity, so both must be supplied. setData replaces the whole list and redraws it.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.ShopDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

import java.text.DecimalFormat;
import java.util.List;

public class Sy_ShopItemAdapter extends RecyclerView.Adapter<Sy_ShopItemAdapter.ViewHolder> {

    private List<NearbyShopBean.DataBean> list_HomeListBean;
    /**
     * The activity is kept apart from the context because only an Activity has
     * overridePendingTransition.
     */
    private Activity activity;
    private Context context;

    public Sy_ShopItemAdapter(List<NearbyShopBean.DataBean> list_HomeListBean, Context context, Activity activity) {
        this.list_HomeListBean = list_HomeListBean;
        this.context = context;
        this.activity = activity;
    }

    /**
     * 重新设置从组里获取到的数据给组
     */
    public void setData(List<NearbyShopBean.DataBean> list) {
        // notifyDataSetChanged rebinds every visible row. The field holds the new list's reference
        // rather than a copy.
        this.list_HomeListBean = list;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载店铺item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test, parent, false);
        // 创建一个ViewHolder
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 保留一位小数
     */
    public static String division(int a, int b) {
        //这里将a和b转换成float类型
        float c = (float) a / b;
        // This rounds the same way as SyAdapter.division, so 2600 meters gives 2.6f and the text
        // "2.6".
        DecimalFormat df = new DecimalFormat("0.0");
        String format = df.format(c);
        return format;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 绑定数据到ViewHolder上
        holder.tv_syShopName.setText(list_HomeListBean.get(position).getShopname());
        holder.tv_syShopLocation.setText(list_HomeListBean.get(position).getAddress());
        int distance = list_HomeListBean.get(position).getDistance();
        // Distances under 1000 meters print as whole meters, such as "999 m". Distances of 1000
        // and above print in kilometers, such as "1.0 km".
        if (distance>999){
            String kmDiatance = division(distance, 1000);
            holder.tv_syShopDistance.setText(kmDiatance+" km");
        }else {
            holder.tv_syShopDistance.setText(distance+" m");
        }
        holder.tv_syShopCommentLevel.setText(list_HomeListBean.get(position).getCommentLevel()+"");
        ImgDataUtil.loadImage(context, list_HomeListBean.get(position).getIco()+"", holder.iv_syShopIcon);

        holder.ll_sy_shopItem.setOnClickListener(view -> {
            Intent intent = new Intent(context,ShopDetailsActivity.class);
            // The shop id is looked up when the tap happens, using the position captured at bind
            // time and whichever list the field holds at that moment.
            intent.putExtra("shopid",list_HomeListBean.get(position).getId());
            context.startActivity(intent);
            // 设置打开新的activity时的切换动画
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        });
    }

    @Override
    public int getItemCount() {
        // 返回Item总条数
        return list_HomeListBean.size();
    }

    // 内部类，绑定控件
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_sy_shopItem;
        ImageView iv_syShopIcon;
        TextView tv_syShopName;
        TextView tv_syShopCommentLevel;
        TextView tv_syShopLocation;
        TextView tv_syShopDistance;


        ViewHolder(View itemView) {
            super(itemView);

            ll_sy_shopItem = itemView.findViewById(R.id.ll_sy_shopItem);
            iv_syShopIcon = itemView.findViewById(R.id.iv_syShopIcon);
            tv_syShopName = itemView.findViewById(R.id.tv_syShopName);
            tv_syShopCommentLevel = itemView.findViewById(R.id.tv_syShopCommentLevel);
            tv_syShopLocation = itemView.findViewById(R.id.tv_syShopLocation);
            tv_syShopDistance = itemView.findViewById(R.id.tv_syShopDistance);
        }
    }
}
