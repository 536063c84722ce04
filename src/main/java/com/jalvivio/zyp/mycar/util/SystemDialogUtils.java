/*
 * Shows a non-cancelable two-button alert and forwards the user's choice to an AfterClick
 * callback: confirm for the positive button and cancle for the negative one.
 */
package com.jalvivio.zyp.mycar.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SystemDialogUtils {
    private AfterClick afterClick;

    public void showMissingPermissionDialog(Context mContext, String title, String content, String confirmText, String cancleText, AfterClick afterClick) {
        // The listeners below capture the parameter, not this field, so each dialog reports to the
        // callback it was shown with.
        this.afterClick = afterClick;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(content);
        // 拒绝
        builder.setNegativeButton(cancleText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        afterClick.cancle();
                    }
                });
        // 确定
        builder.setPositiveButton(confirmText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        afterClick.confirm();
                    }
                });

        // Back presses and outside touches cannot dismiss it, so the user has to pick one of the
        // two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Callback for the two buttons; the dialog dismisses itself after either one runs.
     */
    public interface AfterClick {
        /**
         * 确定
         */
        void confirm();

        /**
         * 取消
         */
        void cancle();
    }
}
