/*
 * Renders beans of any type as popup rows. Subclasses supply only the label and the selected flag,
 * and getView inflates or recycles a row and colours it from that flag.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.R;
import java.util.List;

/**
 * 筛选弹窗的单选列表：选中项蓝字并显示标记。
 * 直接读取构造时传入的列表，调用方就地修改列表后 notifyDataSetChanged 或重新 setAdapter 即可
 */
public abstract class PopupSelectAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> list;

    protected abstract String nameOf(T item);

    protected abstract boolean isSelected(T item);

    public PopupSelectAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports 0 rows, so the ListView asks for none, and the unguarded list.get
        // calls below are not reached.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fj_area_list_select, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries its holder in the tag, which spares repeated findViewById
            // lookups.
            holder = (ViewHolder) convertView.getTag();
        }
        T bean = list.get(position);
        holder.name.setText(nameOf(bean));
        // Both branches must set colour and mark because a recycled row keeps the previous item's
        // state. For example, a blue row reused for an unselected item would otherwise stay blue.
        if (isSelected(bean)) {
            holder.name.setTextColor(Color.parseColor("#2099ff"));
            holder.mark.setVisibility(View.VISIBLE);
        } else {
            holder.name.setTextColor(Color.parseColor("#000000"));
            holder.mark.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        ImageView mark;

        ViewHolder(View view) {
            name = view.findViewById(R.id.listview_popwind_tv);
            mark = view.findViewById(R.id.listview_popwind_iv);
        }
    }
}
