/*
 * Views are found by id in the given source view; the one-argument constructor uses the activity
 * window's decor view. Binding fails if either view is absent. The add row gets a debouncing
 * listener that forwards to target.onClick. unbind can run once: it nulls the target, so a second
 * call throws IllegalStateException.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

/**
 * Binds JoinWeActivity's application list and the "add" row's click, as its @BindView and
 * @OnClick ask; unbind clears both.
 */
public class JoinWeActivity_ViewBinding implements Unbinder {
  private JoinWeActivity target;

  private View viewAddJoinMe;

  public JoinWeActivity_ViewBinding(JoinWeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinWeActivity_ViewBinding(final JoinWeActivity target, View source) {
    this.target = target;

    View view;
    // The call throws if the id is missing or has another type; the quoted string names the field
    // in that message.
    target.rv_joinWeList = Utils.findRequiredViewAsType(source, R.id.rv_joinWeList, "field 'rv_joinWeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_addJoinMe, "method 'onClick'");
    viewAddJoinMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinWeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_joinWeList = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity through the listener.
    viewAddJoinMe.setOnClickListener(null);
    viewAddJoinMe = null;
  }
}
