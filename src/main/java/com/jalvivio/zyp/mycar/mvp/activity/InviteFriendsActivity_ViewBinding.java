/*
 * Looks up the QR image view, the share button and the popup anchor layout under a root view and
 * stores them in InviteFriendsActivity's fields. unbind nulls them and throws if it is called a
 * second time.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  /**
   * With no root given, the activity window's decor view is searched, so any id in its layout can
   * be found.
   */
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
    this.target = target;

    target.iv_settingErweima = Utils.findRequiredViewAsType(source, R.id.iv_settingErweima, "field 'iv_settingErweima'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.rl_shopDetails = Utils.findRequiredViewAsType(source, R.id.rl_shopDetails, "field 'rl_shopDetails'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // The null check is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_settingErweima = null;
    target.iv_share = null;
    target.rl_shopDetails = null;
  }
}
