/*
 * Connects MyLocationInfoActivity's rv_myLocation field to its layout view and clears it again on
 * unbind. The one-argument constructor searches under the activity window's decor view.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class MyLocationInfoActivity_ViewBinding implements Unbinder {
  private MyLocationInfoActivity target;

  public MyLocationInfoActivity_ViewBinding(MyLocationInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLocationInfoActivity_ViewBinding(MyLocationInfoActivity target, View source) {
    this.target = target;

    // Throws if the layout has no rv_myLocation view or if that view is not a RecyclerView.
    target.rv_myLocation = Utils.findRequiredViewAsType(source, R.id.rv_myLocation, "field 'rv_myLocation'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyLocationInfoActivity target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_myLocation = null;
  }
}
