/*
 * Wires a CenterArtcleViewHolder to its row. The constructor finds seven views by id in the row's
 * view: one card, two images, two texts and two layouts. It checks each against its declared class
 * and stores it in the matching holder field. unbind() reverses this by nulling the same seven
 * fields and dropping the held holder.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class SyViewItemAdapter$CenterArtcleViewHolder_ViewBinding implements Unbinder {
  private SyViewItemAdapter.CenterArtcleViewHolder target;

  public SyViewItemAdapter$CenterArtcleViewHolder_ViewBinding(
      SyViewItemAdapter.CenterArtcleViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view has another class, so the layout must contain all seven ids.
    target.cd_centerArtcleView = Utils.findRequiredViewAsType(source, R.id.cd_centerArtcleView, "field 'cd_centerArtcleView'", CardView.class);
    target.iv_centerArtcle01 = Utils.findRequiredViewAsType(source, R.id.iv_centerArtcle01, "field 'iv_centerArtcle01'", ImageView.class);
    target.iv_centerArtcle02 = Utils.findRequiredViewAsType(source, R.id.iv_centerArtcle02, "field 'iv_centerArtcle02'", ImageView.class);
    target.tv_centerArtcle01 = Utils.findRequiredViewAsType(source, R.id.tv_centerArtcle01, "field 'tv_centerArtcle01'", TextView.class);
    target.tv_centerArtcle02 = Utils.findRequiredViewAsType(source, R.id.tv_centerArtcle02, "field 'tv_centerArtcle02'", TextView.class);
    target.rl_centerArtcle01 = Utils.findRequiredViewAsType(source, R.id.rl_centerArtcle01, "field 'rl_centerArtcle01'", RelativeLayout.class);
    target.rl_centerArtcle02 = Utils.findRequiredViewAsType(source, R.id.rl_centerArtcle02, "field 'rl_centerArtcle02'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SyViewItemAdapter.CenterArtcleViewHolder target = this.target;
    // A null target means unbind() already ran; it can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cd_centerArtcleView = null;
    target.iv_centerArtcle01 = null;
    target.iv_centerArtcle02 = null;
    target.tv_centerArtcle01 = null;
    target.tv_centerArtcle02 = null;
    target.rl_centerArtcle01 = null;
    target.rl_centerArtcle02 = null;
  }
}
