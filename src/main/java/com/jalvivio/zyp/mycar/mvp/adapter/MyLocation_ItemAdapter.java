/*
 * Shows the user's saved addresses in a RecyclerView. Each row has the name, a form of address
 * chosen from sex, the phone, the area, the address and tag labels. Tapping the row or its edit
 * icon opens AddMyLocationInfoActivity with the address fields as extras, using a push-left
 * transition. The delete button asks for confirmation and then passes the id to the presenter.
 * setData swaps in a new list and redraws every row.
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.AddMyLocationInfoActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationDataBean;
import com.jalvivio.zyp.mycar.mvp.presenter.MyLocationInfoPresenter;

import java.util.List;

public class MyLocation_ItemAdapter extends RecyclerView.Adapter<MyLocation_ItemAdapter.ViewHolder> {
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder. It must be
     * non-null before the RecyclerView asks for a count.
     */
    public List<MyLocationDataBean.DataBean> list_HomeListBean;
    private MyLocationInfoPresenter presenter;
    private Context context;
    private String title;
    private Activity activity;

    /**
     * context starts activities and dialogs. activity is needed separately because
     * overridePendingTransition is an Activity method.
     */
    public MyLocation_ItemAdapter(List<MyLocationDataBean.DataBean> list_HomeListBean, Context context, MyLocationInfoPresenter presenter, Activity activity) {
        this.list_HomeListBean = list_HomeListBean;
        this.context = context;
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * Replaces the reference rather than copying the list. notifyDataSetChanged then makes the
     * RecyclerView rebind every visible row from the new list.
     */
    public void setData(List<MyLocationDataBean.DataBean> list_HomeListBean) {
        this.list_HomeListBean = list_HomeListBean;

        notifyDataSetChanged();
    }

    /**
     * Inflates with the parent but does not attach, so the row gets the parent's layout parameters
     * while the RecyclerView handles attaching.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylocation_manage_list, parent, false);

        //把布局传给ViewHolder
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All four tags are hidden first because holders are recycled. Only the tags that match
        // this entry are shown again below.
        holder.tv_tv_myLocationTypeMoren.setVisibility(View.GONE);
        holder.tv_tv_myLocationTypeJia.setVisibility(View.GONE);
        holder.tv_tv_myLocationTypeGongsi.setVisibility(View.GONE);
        holder.tv_tv_myLocationTypeQita.setVisibility(View.GONE);
        // The listeners below capture this entry, so they act on the address bound at that moment.
        MyLocationDataBean.DataBean dataBean = list_HomeListBean.get(position);

        holder.tv_myLocationName.setText(list_HomeListBean.get(position).getName());
        // A sex of 1 shows "先生"; any other value, 0 included, shows "女士".
        if (list_HomeListBean.get(position).getSex() == 1) {
            holder.tv_myLocationSex.setText("先生");
        } else {
            holder.tv_myLocationSex.setText("女士");
        }
        holder.tv_myLocationPhone.setText(list_HomeListBean.get(position).getPhone());
        holder.tv_tv_myLocationArea.setText(list_HomeListBean.get(position).getArea());
        holder.tv_tv_myLocationAddress.setText(list_HomeListBean.get(position).getAddress());
        // The Moren tag depends only on addressstatus, so it can appear alongside one type tag.
        // For example, addressstatus 1 with addresstype 2 shows both Moren and Gongsi. An
        // addresstype outside 1 to 3 shows no type tag.
        if (list_HomeListBean.get(position).getAddressstatus() == 1) {
            holder.tv_tv_myLocationTypeMoren.setVisibility(View.VISIBLE);
        }
        if (list_HomeListBean.get(position).getAddresstype() == 1) {
            holder.tv_tv_myLocationTypeJia.setVisibility(View.VISIBLE);
        } else if (list_HomeListBean.get(position).getAddresstype() == 2) {
            holder.tv_tv_myLocationTypeGongsi.setVisibility(View.VISIBLE);
        } else if (list_HomeListBean.get(position).getAddresstype() == 3) {
            holder.tv_tv_myLocationTypeQita.setVisibility(View.VISIBLE);
        }

        // The edit icon and the whole row open the same editing screen with the same extras. The
        // id extra lets that screen treat the form as an edit of this address.
        holder.iv_locationEdit.setOnClickListener(v -> {
            Intent intent = new Intent(context, AddMyLocationInfoActivity.class);
            intent.putExtra("id", dataBean.getId());
            intent.putExtra("area", dataBean.getArea());
            intent.putExtra("address", dataBean.getAddress());
            intent.putExtra("name", dataBean.getName());
            intent.putExtra("sex", dataBean.getSex());
            intent.putExtra("phone", dataBean.getPhone());
            intent.putExtra("longitude", dataBean.getLongitude());
            intent.putExtra("latitude", dataBean.getLatitude());
            intent.putExtra("type", dataBean.getAddresstype());
            context.startActivity(intent);
            // Called right after startActivity so the push-left animations apply to this
            // transition.
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        });

        holder.ll_fruit_item.setOnClickListener(v -> {
            Intent intent = new Intent(context, AddMyLocationInfoActivity.class);
            intent.putExtra("id", dataBean.getId());
            intent.putExtra("area", dataBean.getArea());
            intent.putExtra("address", dataBean.getAddress());
            intent.putExtra("name", dataBean.getName());
            intent.putExtra("sex", dataBean.getSex());
            intent.putExtra("phone", dataBean.getPhone());
            intent.putExtra("longitude", dataBean.getLongitude());
            intent.putExtra("latitude", dataBean.getLatitude());
            intent.putExtra("type", dataBean.getAddresstype());
            context.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        });

        // A tap only opens the dialog; cancelling it leaves the list unchanged.
        holder.tv_myLocationDelete.setOnClickListener(v -> {

            // 3: warning-style dialog
            new SweetAlertDialog(context, 3)
                    .setTitleText("温馨提示")
                    .setContentText("是否删除此条信息？")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmText("确认")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The dialog is dismissed before the presenter call, so it is already
                            // gone whatever the delete request does next.
                            sweetAlertDialog.dismiss();

                            // Deletion only happens from this confirm callback. It uses the
                            // entry captured when the row was bound.
                            presenter.deleteMyAddress(dataBean.getId());
                        }
                    })
                    .show();

        });
    }

    /**
     * Reads the current list's size, so a list swapped in through setData is counted straight
     * away.
     */
    @Override
    public int getItemCount() {
        return list_HomeListBean.size();
    }

    /**
     * Looks each row view up once when the holder is created, so binding only sets text,
     * visibility and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_fruit_item;
        TextView tv_myLocationName;
        TextView tv_myLocationSex;
        TextView tv_myLocationPhone;
        TextView tv_tv_myLocationTypeMoren;
        TextView tv_tv_myLocationTypeJia;
        TextView tv_tv_myLocationTypeGongsi;
        TextView tv_tv_myLocationTypeQita;
        TextView tv_tv_myLocationArea;
        TextView tv_tv_myLocationAddress;
        TextView tv_myLocationDelete;
        ImageView iv_locationEdit;

        ViewHolder(View view) {
            super(view);
            tv_myLocationName = view.findViewById(R.id.tv_myLocationName);
            tv_myLocationSex = view.findViewById(R.id.tv_myLocationSex);
            tv_myLocationPhone = view.findViewById(R.id.tv_myLocationPhone);
            tv_tv_myLocationTypeMoren = view.findViewById(R.id.tv_myLocationTypeMoren);
            tv_tv_myLocationTypeJia = view.findViewById(R.id.tv_myLocationTypeJia);
            tv_tv_myLocationTypeGongsi = view.findViewById(R.id.tv_myLocationTypeGongsi);
            tv_tv_myLocationTypeQita = view.findViewById(R.id.tv_myLocationTypeQita);
            tv_tv_myLocationArea = view.findViewById(R.id.tv_tv_myLocationArea);
            tv_tv_myLocationAddress = view.findViewById(R.id.tv_myLocationAddress);
            tv_myLocationDelete = view.findViewById(R.id.tv_myLocationDelete);
            iv_locationEdit = view.findViewById(R.id.iv_locationEdit);
            ll_fruit_item = view.findViewById(R.id.ll_fruit_item);
        }
    }
}
