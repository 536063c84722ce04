/*
 * Butter Knife binder for ShopDetailsMessageActivity. It looks up tv_yyTime and throws if the
 * layout lacks it. unbind clears the field and throws if it is called a second time.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class ShopDetailsMessageActivity_ViewBinding implements Unbinder {
  private ShopDetailsMessageActivity target;

  public ShopDetailsMessageActivity_ViewBinding(ShopDetailsMessageActivity target) {
    // Binds against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailsMessageActivity_ViewBinding(ShopDetailsMessageActivity target, View source) {
    this.target = target;

    target.tv_yyTime = Utils.findRequiredViewAsType(source, R.id.tv_yyTime, "field 'tv_yyTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopDetailsMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_yyTime = null;
  }
}
