/*
 * Lists the user's cars with a photo, a "brand-series" line, a "year款 name" line, a selected or
 * unselected marker and a delete action. Either marker asks the presenter to save that car with
 * status 1, and delete passes only the car id; the list itself is not edited here and changes only
 * through setData. The last row also shows an add-car panel whose button opens the car chooser
 * through the activity. Click lambdas index the list by the position captured at bind time, so
 * they depend on the rebind that setData triggers.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.CarChooseActivity;
import com.jalvivio.zyp.mycar.mvp.activity.MyCarManageActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarBean;
import com.jalvivio.zyp.mycar.mvp.presenter.MyCarManagePresenter;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

import java.util.List;

public class MyCarManage_ItemAdapter extends RecyclerView.Adapter<MyCarManage_ItemAdapter.ViewHolder> {

    private Context context;

    /**
     * Public and read directly by getItemCount and every bind, so it must not be null.
     */
    public List<MyCarBean.DataBean> list_HomeListBean;
    private String title;
    private MyCarManagePresenter myCarManagePresenter;
    private MyCarManageActivity myCarManageActivity;

    public MyCarManage_ItemAdapter(List<MyCarBean.DataBean> list_HomeListBean, Context context,
                                   MyCarManagePresenter myCarManagePresenter, MyCarManageActivity myCarManageActivity) {
        this.list_HomeListBean = list_HomeListBean;
        this.context = context;
        this.myCarManagePresenter = myCarManagePresenter;
        this.myCarManageActivity = myCarManageActivity;
    }

    /**
     * Replaces the list reference and rebinds every row, which also refreshes the positions
     * captured by the click lambdas.
     */
    public void setData(List<MyCarBean.DataBean> list_HomeListBean) {
        this.list_HomeListBean = list_HomeListBean;
        notifyDataSetChanged();
    }

    @Override
    public MyCarManage_ItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycar_manage_list, parent, false);
        return new MyCarManage_ItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCarManage_ItemAdapter.ViewHolder holder, final int position) {
        //加载汽车图标
        String photo = list_HomeListBean.get(position).getPhoto();
        // Appending "" turns a null photo into the text "null" before it reaches the loader.
        ImgDataUtil.loadImage(context, photo + "", holder.iv_marCarLogo);
        holder.tv_marCarBrand.setText(list_HomeListBean.get(position).getBrandname()
                + "-" + list_HomeListBean.get(position).getSeriesname());
        // Only a carstatus of 1 shows the selected marker; any other value shows the unselected
        // one, so exactly one of the two is visible.
        if (list_HomeListBean.get(position).getCarstatus() == 1) {
            holder.tv_isXuanzhong.setVisibility(View.VISIBLE);
            holder.tv_isWeiXuanzhong.setVisibility(View.GONE);
        } else {
            holder.tv_isXuanzhong.setVisibility(View.GONE);
            holder.tv_isWeiXuanzhong.setVisibility(View.VISIBLE);
        }
        // getYear() must not be null here, since toString is called on it directly.
        holder.tv_marCarType.setText(list_HomeListBean.get(position).getYear().toString() + "款 "
                + list_HomeListBean.get(position).getName());
        //选中车辆
        holder.tv_isXuanzhong.setOnClickListener(v ->
                myCarManagePresenter.saveMyCar(list_HomeListBean.get(position).getId(),
                        list_HomeListBean.get(position).getCartypeid(), 1));
        // Both markers send the same request with status 1, so tapping the marker that is already
        // selected resends the save for that car.
        holder.tv_isWeiXuanzhong.setOnClickListener(v ->
                myCarManagePresenter.saveMyCar(list_HomeListBean.get(position).getId(),
                        list_HomeListBean.get(position).getCartypeid(), 1));
        //删除车辆
        holder.tv_isShanchu.setOnClickListener(v -> {
            // Only the car id is passed; the row stays until the list is replaced through setData.
            myCarManagePresenter.deleteMyCar(list_HomeListBean.get(position).getId());
        });
        // Only the final position shows the add-car panel, e.g. with three cars only position 2
        // does; the else branch hides it again on recycled rows.
        if (position == list_HomeListBean.size() - 1) {
            holder.ll_addCar.setVisibility(View.VISIBLE);
            holder.btn_addCar.setOnClickListener(v -> {
                myCarManageActivity.baseStartActivity(CarChooseActivity.class);
            });
        } else
            holder.ll_addCar.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list_HomeListBean.size();
    }

    /**
     * An inner, non-static holder that looks up each row view once when it is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_marCarLogo;
        TextView tv_marCarBrand, tv_marCarType, tv_isShanchu, tv_isWeiXuanzhong, tv_isXuanzhong;
        LinearLayout ll_addCar;
        Button btn_addCar;

        ViewHolder(View itemView) {
            super(itemView);
            iv_marCarLogo = itemView.findViewById(R.id.iv_marCarLogo);
            tv_marCarBrand = itemView.findViewById(R.id.tv_marCarBrand);
            tv_marCarType = itemView.findViewById(R.id.tv_marCarType);
            tv_isShanchu = itemView.findViewById(R.id.tv_isShanchu);
            tv_isWeiXuanzhong = itemView.findViewById(R.id.tv_isWeiXuanzhong);
            tv_isXuanzhong = itemView.findViewById(R.id.tv_isXuanzhong);
            ll_addCar = itemView.findViewById(R.id.ll_addCar);
            btn_addCar = itemView.findViewById(R.id.btn_addCar);
        }
    }
}
