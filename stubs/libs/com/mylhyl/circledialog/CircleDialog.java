// Stand-in for CircleDialog's com.mylhyl.circledialog.CircleDialog (the library is not served here): a
// builder for a message dialog with a title and up to two buttons, shown as a support DialogFragment that
// hands on to the framework's AlertDialog. A button tells its View.OnClickListener, then closes the dialog.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class CircleDialog {

    private static final String KEY_TITLE = "title";
    private static final String KEY_TEXT = "text";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";

    public static class Builder {
        private final Bundle texts = new Bundle();
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public Builder setTitle(String title) {
            texts.putString(KEY_TITLE, title);
            return this;
        }

        public Builder setText(String text) {
            texts.putString(KEY_TEXT, text);
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            texts.putString(KEY_POSITIVE, text);
            positiveListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            texts.putString(KEY_NEGATIVE, text);
            negativeListener = listener;
            return this;
        }

        public DialogFragment show(FragmentManager manager) {
            DialogFragmentImpl fragment = new DialogFragmentImpl();
            fragment.setArguments(new Bundle(texts));
            fragment.positiveListener = positiveListener;
            fragment.negativeListener = negativeListener;
            fragment.show(manager, "CircleDialog");
            return fragment;
        }
    }

    /** The texts live in the arguments; the listeners are not kept when the fragment is recreated. */
    public static class DialogFragmentImpl extends DialogFragment {
        View.OnClickListener positiveListener;
        View.OnClickListener negativeListener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            // This stub shows a plain framework AlertDialog, while CircleDialog draws its own
            // rounded dialog view, so look, layout and the view passed to a button's listener
            // differ from the library.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle(args.getString(KEY_TITLE))
                    .setMessage(args.getString(KEY_TEXT));
            if (args.containsKey(KEY_POSITIVE)) {
                builder.setPositiveButton(args.getString(KEY_POSITIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positiveListener != null) {
                            positiveListener.onClick(((AlertDialog) dialog).getButton(which));
                        }
                    }
                });
            }
            if (args.containsKey(KEY_NEGATIVE)) {
                builder.setNegativeButton(args.getString(KEY_NEGATIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negativeListener != null) {
                            negativeListener.onClick(((AlertDialog) dialog).getButton(which));
                        }
                    }
                });
            }
            return builder.create();
        }
    }
}
