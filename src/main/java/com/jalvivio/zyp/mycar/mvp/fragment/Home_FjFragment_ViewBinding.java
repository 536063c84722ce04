/*
 * Binds six views of Home_FjFragment from an inflated view into its fields by id: a location text,
 * a header text and layout, a search field, a recycler list and a refresh layout. The fields can
 * be used only between the constructor and unbind. unbind drops the target first, so calling it
 * twice throws instead of clearing the fields again.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvivio.zyp.mycar.R;

public class Home_FjFragment_ViewBinding implements Unbinder {
  private Home_FjFragment target;

  @UiThread
  public Home_FjFragment_ViewBinding(Home_FjFragment target, View source) {
    this.target = target;

    // Field names and view ids do not always match: mLocationText is bound to near_top_location,
    // and recyclerView below is bound to rv_fjRecyclerview.
    target.mLocationText = Utils.findRequiredViewAsType(source, R.id.near_top_location, "field 'mLocationText'", TextView.class);
    target.tv_headerMyCar = Utils.findRequiredViewAsType(source, R.id.tv_headerMyCar, "field 'tv_headerMyCar'", TextView.class);
    target.ll_headerMyCar = Utils.findRequiredViewAsType(source, R.id.ll_headerMyCar, "field 'll_headerMyCar'", LinearLayout.class);
    target.near_shop_search = Utils.findRequiredViewAsType(source, R.id.near_shop_search, "field 'near_shop_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fjRecyclerview, "field 'recyclerView'", RecyclerView.class);
    // SmartRefreshLayout is a library view, but it is bound and type-checked the same way as the
    // platform widgets.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Home_FjFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationText = null;
    target.tv_headerMyCar = null;
    target.ll_headerMyCar = null;
    target.near_shop_search = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
