/*
 * Links FeedbackActivity's edt_addFeedback field and its onClick handler to layout views, and
 * releases them in unbind. The one-argument constructor searches under the window's decor view.
 * Clicks on btn_edt_addFeedback reach onClick through a debouncing listener.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivio.zyp.mycar.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Holds the button so unbind can detach its listener.
   */
  private View view2131361876;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.edt_addFeedback = Utils.findRequiredViewAsType(source, R.id.edt_addFeedback, "field 'edt_addFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_edt_addFeedback, "method 'onClick'");
    view2131361876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // unbind works only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_addFeedback = null;

    view2131361876.setOnClickListener(null);
    view2131361876 = null;
  }
}
