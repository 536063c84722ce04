/*
 * Binds the fragment's status-bar view, recycler view and refresh layout from the inflated source
 * view, failing on a missing view. `unbind` clears these fields and may be called once.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvivio.zyp.mycar.R;

public class Home_Fj_Backup_Fragment_ViewBinding implements Unbinder {
  private Home_Fj_Backup_Fragment target;

  public Home_Fj_Backup_Fragment_ViewBinding(Home_Fj_Backup_Fragment target, View source) {
    this.target = target;

    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fjRecyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Home_Fj_Backup_Fragment target = this.target;
    // A second `unbind` call throws because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
