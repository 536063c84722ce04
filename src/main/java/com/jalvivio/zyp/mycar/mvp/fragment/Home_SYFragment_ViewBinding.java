/*
 * Binds three views of a Home_SYFragment's layout into its fields and clears them again in unbind,
 * with no click listeners. view_status_bar is kept as a plain View. refreshLayout and rcv are cast
 * to SmartRefreshLayout and RecyclerView, and each lookup fails with its field description if the
 * id is missing or the type does not match.
 */
package com.jalvivio.zyp.mycar.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvivio.zyp.mycar.R;

public class Home_SYFragment_ViewBinding implements Unbinder {
  private Home_SYFragment target;

  public Home_SYFragment_ViewBinding(Home_SYFragment target, View source) {
    this.target = target;

    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Home_SYFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's view fields are null, so any later use of them must come after a
    // new binding.
    target.view_status_bar = null;
    target.refreshLayout = null;
    target.rcv = null;
  }
}
