/*
 * Butter Knife view binding for LinkTypeActivity: the constructors look up the status-bar view,
 * the RecyclerView and the SmartRefreshLayout by id and assign them to the activity's fields, and
 * unbind() clears them again.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvivio.zyp.mycar.R;

public class LinkTypeActivity_ViewBinding implements Unbinder {
  private LinkTypeActivity target;

  public LinkTypeActivity_ViewBinding(LinkTypeActivity target) {
    // The one-argument form searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public LinkTypeActivity_ViewBinding(LinkTypeActivity target, View source) {
    this.target = target;

    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_linkType, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LinkTypeActivity target = this.target;
    // A second unbind() throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
