/*
 * Stores the row's TextView with id tv_emptyText in an EmptyViewHolder when constructed. unbind()
 * nulls it and the held holder, and throws if unbinding happens a second time.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class SyViewItemAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private SyViewItemAdapter.EmptyViewHolder target;

  public SyViewItemAdapter$EmptyViewHolder_ViewBinding(SyViewItemAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // Fails if the layout lacks the id or the view is not a TextView.
    target.tv_emptyText = Utils.findRequiredViewAsType(source, R.id.tv_emptyText, "field 'tv_emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    SyViewItemAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_emptyText = null;
  }
}
