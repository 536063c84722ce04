/*
 * Adapter for a RecyclerView that shows one row per URI, with an optional tip about whether the
 * item can be reimbursed. Three parallel lists hold the data: uris, types and states. The same
 * position indexes all three. RecyclerView calls onCreateViewHolder, which hands off to
 * createHolder to inflate the row and cache its views. It then calls onBindViewHolder, which hands
 * off to bindHolder to fill the row. setData swaps in new uris and types and asks for a full
 * redraw.
 */
package com.jalvivio.zyp.mycar.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.util.GlideImageLoader;
import com.jalvivio.zyp.mycar.util.LogUtils;

import java.util.List;

public class ReimburseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Drives getItemCount, so types and states must be at least as long as this list, or
     * bindHolder goes out of range.
     */
    private List<Uri> uris;
    private List<Integer> types;
    /**
     * Read only for type-0 rows. setData never replaces this list, so after setData it must still
     * have an entry for each type-0 position.
     */
    private List<Integer> states;

    public ReimburseAdapter(Context context, List<Uri> uris,List<Integer> types,List<Integer> states) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.uris = uris;
        this.types = types;
        this.states = states;
    }

    @Override public int getItemCount() {
        return uris.size();
    }



    /**
     * Ignores viewType and always inflates the same row layout. The cast in onBindViewHolder
     * depends on this. The holder caches the four child views so binding does no lookups.
     */
    public ReimburseHolder createHolder(ViewGroup parent, int viewType) {
        //载入xml布局文件
        View contentView = inflater.inflate(R.layout.linear_item, parent, false);
        ReimburseHolder holder = new ReimburseHolder(contentView);
        holder.image = contentView.findViewById(R.id.imageView);
        holder.tipIcon = contentView.findViewById(R.id.iv_tishi);
        holder.tipLayout = contentView.findViewById(R.id.ll_tishi);
        holder.tipText = contentView.findViewById(R.id.tv_tishi);
        return holder;
    }

    public void bindHolder( final ReimburseHolder holder, final int position) {
        // Comparing with == unboxes the Integer, so a null entry throws. Type 0 loads through
        // Glide and shows the tip. Other types set the URI directly and hide the tip.
        if(types.get(position) == 0){
            LogUtils.e("uri:"+uris.get(position));
            new GlideImageLoader().displayImage(context,uris.get(position),holder.image);
            // State 1 shows the "可以报销" (can be reimbursed) icon and text. Any other value, such as
            // 0 or 2, shows the "不能报销" (cannot be reimbursed) ones. Both branches set the
            // visibility, icon and text, so a recycled row never keeps an old tip.
            if(states.get(position)==1){
                holder.tipLayout.setVisibility(View.VISIBLE);
                holder.tipIcon.setBackgroundResource(R.mipmap.keyong);
                holder.tipText.setText("可以报销");
            }else{
                holder.tipLayout.setVisibility(View.VISIBLE);
                holder.tipIcon.setBackgroundResource(R.mipmap.bukeyong);
                holder.tipText.setText("不能报销");
            }

        }else{
            holder.image.setImageURI(uris.get(position));
            // The tip is hidden here because a recycled holder may have had it made visible by an
            // earlier type-0 row.
            holder.tipLayout.setVisibility(View.GONE);
        }

    }


    public void setData(List<Uri> list,List<Integer> types) {
        this.uris = list;
        this.types = types;
        // Redraws every row, not just the ones that changed, because no diff is computed between
        // the old and new lists.
        this.notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ReimburseHolder) holder, position);

    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    public class ReimburseHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout tipLayout;
        ImageView tipIcon;
        TextView tipText;
        public ReimburseHolder(View itemView) {
            super(itemView);
        }
    }
}
