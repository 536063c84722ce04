/*
 * Finds the RecyclerView with id rcv_centerImage in a row's view and stores it in the holder,
 * where the adapter later gives it a grid layout manager and an image adapter. unbind() nulls the
 * field and the held holder.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class SyViewItemAdapter$CenterImageViewHolder_ViewBinding implements Unbinder {
  private SyViewItemAdapter.CenterImageViewHolder target;

  public SyViewItemAdapter$CenterImageViewHolder_ViewBinding(
      SyViewItemAdapter.CenterImageViewHolder target, View source) {
    this.target = target;

    target.rcv_centerImage = Utils.findRequiredViewAsType(source, R.id.rcv_centerImage, "field 'rcv_centerImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SyViewItemAdapter.CenterImageViewHolder target = this.target;
    // Throws if called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_centerImage = null;
  }
}
