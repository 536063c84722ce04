/*
 * Binds four views of a Home_SY_BackUp_Fragment's layout into its fields and nulls them again in
 * unbind, with no click listeners. Each lookup is required and names its field in the error if the
 * id is absent. The typed lookups also check the view class.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvivio.zyp.mycar.R;

public class Home_SY_BackUp_Fragment_ViewBinding implements Unbinder {
  private Home_SY_BackUp_Fragment target;

  public Home_SY_BackUp_Fragment_ViewBinding(Home_SY_BackUp_Fragment target, View source) {
    this.target = target;

    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Despite its tv prefix, this field is bound as an ImageView, so the layout view with this id
    // must be an ImageView or a subclass of it.
    target.tv_syXuanfulingjuan = Utils.findRequiredViewAsType(source, R.id.tv_syXuanfulingjuan, "field 'tv_syXuanfulingjuan'", ImageView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Home_SY_BackUp_Fragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws before the fragment's
    // fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar = null;
    target.refreshLayout = null;
    target.tv_syXuanfulingjuan = null;
    target.rcv = null;
  }
}
