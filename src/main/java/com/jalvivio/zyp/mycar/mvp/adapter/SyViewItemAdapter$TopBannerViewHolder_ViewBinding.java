/*
 * Finds the Banner with id sy_top_banner in a row's view and puts it in a TopBannerViewHolder,
 * where the adapter configures and starts it on each bind. unbind() nulls the field and the holder
 * reference.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;
import com.youth.banner.Banner;

public class SyViewItemAdapter$TopBannerViewHolder_ViewBinding implements Unbinder {
  private SyViewItemAdapter.TopBannerViewHolder target;

  public SyViewItemAdapter$TopBannerViewHolder_ViewBinding(
      SyViewItemAdapter.TopBannerViewHolder target, View source) {
    this.target = target;

    target.sy_top_banner = Utils.findRequiredViewAsType(source, R.id.sy_top_banner, "field 'sy_top_banner'", Banner.class);
  }

  @Override
  public void unbind() {
    SyViewItemAdapter.TopBannerViewHolder target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sy_top_banner = null;
  }
}
