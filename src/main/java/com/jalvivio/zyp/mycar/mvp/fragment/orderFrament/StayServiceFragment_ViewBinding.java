/*
 * Butter Knife binding: the constructor looks up the two required views in source and assigns them
 * to the fragment's fields, and unbind clears them.
 */
package com.jalvivio.zyp.mycar.mvp.fragment.orderFrament;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class StayServiceFragment_ViewBinding implements Unbinder {
  private StayServiceFragment target;

  public StayServiceFragment_ViewBinding(StayServiceFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.srl_byRefresh = Utils.findRequiredViewAsType(source, R.id.srl_stayService, "field 'srl_byRefresh'", SwipeRefreshLayout.class);
    target.rv_byRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_stayService, "field 'rv_byRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StayServiceFragment target = this.target;
    // Nulling target makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_byRefresh = null;
    target.rv_byRecyclerview = null;
  }
}
