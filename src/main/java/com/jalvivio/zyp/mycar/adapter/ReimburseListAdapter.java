/*
 * Adapter for a RecyclerView that lists image URIs, with a reimbursable or non-reimbursable tip on
 * some rows. Three parallel lists share each position: uris, types and states. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which hand off to createHolder and bindHolder.
 * createHolder inflates the row and caches its child views in a ListHolder. bindHolder chooses how
 * to load the image and whether to show the tip. setData replaces uris and types and then redraws
 * the whole list.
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

public class ReimburseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The size of this list is the item count, so types must have an entry for every position.
     * states needs one for each position whose type is 0.
     */
    private List<Uri> uris;
    private List<Integer> types;
    /**
     * setData leaves this list unchanged, so it must still line up with the new uris after
     * setData.
     */
    private List<Integer> states;

    public ReimburseListAdapter(Context context, List<Uri> uris,List<Integer> types, List<Integer> states) {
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
     * Every view type gets the same layout and the same ListHolder class. That is why
     * onBindViewHolder can cast without checking.
     */
    public ListHolder createHolder(ViewGroup parent, int viewType) {
        //载入xml布局文件
        View contentView = inflater.inflate(R.layout.linear_item, parent, false);
        ListHolder holder = new ListHolder(contentView);
        holder.image = contentView.findViewById(R.id.imageView);
        holder.image = contentView.findViewById(R.id.imageView);
        holder.tipIcon = contentView.findViewById(R.id.iv_tishi);
        holder.tipLayout = contentView.findViewById(R.id.ll_tishi);
        holder.tipText = contentView.findViewById(R.id.tv_tishi);
        return holder;
    }

    public void bindHolder( final ListHolder holder, final int position) {
        // Unboxing for == throws on a null type. Type 0 goes through Glide with a tip. Other types
        // get setImageURI and the tip views hidden.
        if(types.get(position) == 0){
            LogUtils.e("uri:"+uris.get(position));
            new GlideImageLoader().displayImage(context,uris.get(position),holder.image);
            // A state of 1 gives the "可以报销" (can be reimbursed) icon and text. Every other state,
            // for example 0, gives the "不能报销" (cannot be reimbursed) pair. The tip is made visible
            // in both branches because a recycled row may have hidden it.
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
            // This hides a tip that a type-0 row may have left visible on the recycled holder.
            holder.tipLayout.setVisibility(View.GONE);
            holder.image.setImageURI(uris.get(position));
        }

    }

    public void setData(List<Uri> list,List<Integer> types) {
        this.uris = list;
        this.types = types;
        // Rebinds all visible rows, since the whole backing data may have changed.
        this.notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ListHolder) holder, position);

    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    public class ListHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout tipLayout;
        ImageView tipIcon;
        TextView tipText;
        public ListHolder(View itemView) {
            super(itemView);
        }
    }
}
