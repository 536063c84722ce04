/*
 * Unchecks every button in the given list; the list must not be null, and an empty list changes
 * nothing.
 */
package com.jalvivio.zyp.mycar.util;

import android.widget.CompoundButton;

import java.util.List;

/**
 * 通用小工具
 */
public class CommonUtil {

    /**
     * 取消一组按钮的选中状态（随后由调用方单独选中其中一个，达到单选效果）
     */
    public static void unCheck(List<? extends CompoundButton> buttons) {
        for (CompoundButton button : buttons) {
            button.setChecked(false);
        }
    }
}
