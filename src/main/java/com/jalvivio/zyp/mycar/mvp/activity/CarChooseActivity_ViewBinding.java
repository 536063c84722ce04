/*
 * Connects CarChooseActivity's view fields to the views with matching ids in a root view, and
 * sends clicks on tv_marCar through a debouncing listener to onViewClicked. unbind nulls those
 * fields and removes the listener, so the activity stops holding the views. It can succeed only
 * once.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.view.indexlib.IndexBar.widget.IndexBar;

public class CarChooseActivity_ViewBinding implements Unbinder {
  private CarChooseActivity target;

  private View tvMarCar;

  public CarChooseActivity_ViewBinding(CarChooseActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CarChooseActivity_ViewBinding(final CarChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change surfaces here at bind time.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_left, "field 'mDrawerLayout'", DrawerLayout.class);
    target.lvLeftMenu = Utils.findRequiredViewAsType(source, R.id.lv_left_menu, "field 'lvLeftMenu'", ListView.class);
    target.iv_carBrandLogo = Utils.findRequiredViewAsType(source, R.id.iv_carBrandLogo, "field 'iv_carBrandLogo'", ImageView.class);
    target.tv_carBrandName = Utils.findRequiredViewAsType(source, R.id.tv_carBrandName, "field 'tv_carBrandName'", TextView.class);
    target.tv_carChoose = Utils.findRequiredViewAsType(source, R.id.tv_carChoose, "field 'tv_carChoose'", TextView.class);
    target.tv_carChoose_text = Utils.findRequiredViewAsType(source, R.id.tv_carChoose_text, "field 'tv_carChoose_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_marCar, "method 'onViewClicked'");
    tvMarCar = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CarChooseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.mDrawerLayout = null;
    target.lvLeftMenu = null;
    target.iv_carBrandLogo = null;
    target.tv_carBrandName = null;
    target.tv_carChoose = null;
    target.tv_carChoose_text = null;

    // Detaching the listener drops its reference to the activity.
    tvMarCar.setOnClickListener(null);
    tvMarCar = null;
  }
}
