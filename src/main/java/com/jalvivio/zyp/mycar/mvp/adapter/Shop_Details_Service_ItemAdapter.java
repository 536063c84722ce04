/*
 * Shows a list of plain strings as rows of the item_shop_details_service layout, each row's title
 * set to a labelled copy of its string. The constructor takes the first list; setData swaps in a
 * new one and redraws every row, and getItemCount and onBindViewHolder both read whichever list is
 * current.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.util.LogUtils;

import java.util.List;

public class Shop_Details_Service_ItemAdapter extends RecyclerView.Adapter<Shop_Details_Service_ItemAdapter.ViewHolder> {

    private List<String> list;
    private Context mCotext;

    public Shop_Details_Service_ItemAdapter(List<String> list, Context mCotext) {
        this.list = list;
        this.mCotext = mCotext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载服务item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_details_service, parent, false);
        // 创建一个ViewHolder
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 绑定数据到ViewHolder上
        LogUtils.e(list.get(position));
        // Each bind also logs the raw string. The shown text puts a fixed label in front of it, so
        // "A" appears as "  服务item A".
        holder.textView.setText("  服务item "+list.get(position));
    }

    @Override
    public int getItemCount() {
        // 返回Item总条数
        return list.size();
    }

    /**
     * 重新设置从组里获取到的数据给组
     */
    public void setData(List<String> list) {
        // The field holds the caller's list reference, so later edits to that list show only after
        // another notify call.
        this.list = list;
        this.notifyDataSetChanged();
    }

    // 内部类，绑定控件
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.sub_item_title);
        }
    }
}
