/*
 * Stacks two layers in a FrameLayout: a row of bordered TextViews that only display, and a
 * transparent EditText over them that holds the actual code. After every text change, the code is
 * copied into the boxes one character each. Then the listener, if one is set, is told whether the
 * length has reached CODE_LENGTH.
 */
package com.jalvivio.zyp.mycar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input for the 6-digit SMS code: a row of boxes, one digit each, over an invisible EditText that
 * takes the typing (it lies on top of the boxes, so a tap on them focuses it). Once all six digits are in, the listener's inputComplete runs; when a digit is
 * taken away again, invalidContent runs.
 */
public class VerifyCodeView extends FrameLayout {

    /**
     * Sizes the box array, the EditText length filter and the completion check, so changing it
     * changes all three together.
     */
    private static final int CODE_LENGTH = 6;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            // The border is 1 dp truncated to whole pixels; density 2.75 gives a 2-pixel stroke.
            border.setStroke((int) density, Color.parseColor("#cccccc"));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // Width 0 with weight 1 splits the row equally among the boxes, each 44 dp tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            // 4 dp on each side puts 8 dp between neighbouring boxes and 4 dp at the row ends.
            params.leftMargin = (int) (4 * density);
            params.rightMargin = (int) (4 * density);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter cuts any longer input, pasted text included, to CODE_LENGTH characters, which
        // keeps indexes in showDigits within the box array.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setCursorVisible(false);
        editText.setBackground(null);
        // Alpha 0 hides the field but leaves it able to take focus and touches.
        editText.setAlpha(0f);
        // Added after the row, so it lies on top and receives the taps.
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The boxes are refreshed before the listener runs, and even when no listener is
                // set.
                showDigits(s.toString());
                if (inputCompleteListener == null) {
                    return;
                }
                // Fires on every edit: the sixth digit triggers inputComplete, and any shorter
                // text triggers invalidContent. That includes each of the first five digits as
                // they are typed.
                if (s.length() == CODE_LENGTH) {
                    inputCompleteListener.inputComplete();
                } else {
                    inputCompleteListener.invalidContent();
                }
            }
        });
    }

    private void showDigits(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // For "123" the boxes show "1", "2", "3" and three blanks.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /** The digits typed so far. */
    public String getEditContent() {
        // Returns the live text, which may be shorter than CODE_LENGTH.
        return editText.getText().toString();
    }
}
