/*
 * A RecyclerView adapter over a brand list, with one row per brand showing its name and logo;
 * tapping a row hands the brand's id, logo and name to the presenter. setDatas only swaps the list
 * reference, so the caller has to notify the adapter afterwards for the rows to change.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarBrandListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.CarChoosePresenter;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;

import java.util.List;

/**
 * 车型选择页的品牌列表（logo + 名称）。点击品牌时请求该品牌下的车系，
 * 结果由 CarChooseView.toTypeData 展示在右侧抽屉中
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * May be null; getItemCount then reports 0, so no row is bound.
     */
    private List<CarBrandListBean.CarBrandBean> mDatas;
    private CarChoosePresenter mPresenter;

    public CityAdapter(Context context, List<CarBrandListBean.CarBrandBean> datas, CarChoosePresenter presenter) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mPresenter = presenter;
    }

    public void setDatas(List<CarBrandListBean.CarBrandBean> datas) {
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_car_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // brand is final, so each row's listener keeps the brand bound at this position; rebinding
        // a recycled holder replaces the listener.
        final CarBrandListBean.CarBrandBean brand = mDatas.get(position);
        holder.tvName.setText(brand.getName());
        // Appending "" turns a null logo into the text "null" rather than passing null.
        ImgDataUtil.loadImage(mContext, brand.getLogo() + "", holder.ivLogo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw logo value, not the string form used for the image above.
                mPresenter.getCarType(brand.getId(), brand.getLogo(), brand.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so each bind only sets the text, the image
            // and the listener.
            ivLogo = itemView.findViewById(R.id.iv_carBrandItemLogo);
            tvName = itemView.findViewById(R.id.tv_carBrandItemName);
        }
    }
}
