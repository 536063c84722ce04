/*
 * Looks up the view with id ll_bottomImage in a row's view, checks that it is a LinearLayout, and
 * stores it in the holder's ll_bottomImage field. unbind() later nulls that field and drops the
 * held holder.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class SyViewItemAdapter$BottomImageViewHolder_ViewBinding implements Unbinder {
  private SyViewItemAdapter.BottomImageViewHolder target;

  public SyViewItemAdapter$BottomImageViewHolder_ViewBinding(
      SyViewItemAdapter.BottomImageViewHolder target, View source) {
    this.target = target;

    target.ll_bottomImage = Utils.findRequiredViewAsType(source, R.id.ll_bottomImage, "field 'll_bottomImage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SyViewItemAdapter.BottomImageViewHolder target = this.target;
    // Clearing target first means a second unbind() throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bottomImage = null;
  }
}
