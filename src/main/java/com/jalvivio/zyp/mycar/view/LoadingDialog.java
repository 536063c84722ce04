/*
 * Modal loading dialog showing an animated LVBlock and a message from the loading layout. It
 * cannot be closed by touching outside it, and its show and hide calls start and stop the
 * animation along with showing and dismissing the dialog.
 */
package com.jalvivio.zyp.mycar.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.ldoublem.loadingviewlib.view.LVBlock;
import com.jalvivio.zyp.mycar.R;

public class LoadingDialog extends Dialog {
    private LVBlock loadingView;
    private TextView messageText;

    public LoadingDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(6);
        setContentView(R.layout.loading);
        this.loadingView = findViewById(R.id.lv_chromeLogo);
        this.messageText = findViewById(R.id.tv_text);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this so calls chain, e.g. setMessage(text).showLoading().
     */
    public LoadingDialog setMessage(String str) {
        this.messageText.setText(str);
        return this;
    }

    public LoadingDialog showLoading() {
        if (this.loadingView != null) {
            // The animation starts before show(), so it is already running when the dialog
            // appears.
            this.loadingView.startAnim();
        }
        show();
        return this;
    }

    public LoadingDialog hideLoading() {
        if (this.loadingView != null) {
            this.loadingView.stopAnim();
        }
        dismiss();
        return this;
    }
}
