/*
 * Turns each share outcome into a toast. The error toast adds the error message after a colon only
 * when one is present, so a null error or message gives just "分享失败".
 */
package com.jalvivio.zyp.mycar.listener;

import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ / QQ 空间分享结果：提示用户分享成功、失败或已取消。子类可在调用 super 后追加处理
 */
public class QqShareListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        ToastUtil.setToast("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.setToast("分享失败" + (uiError != null && uiError.errorMessage != null ? "：" + uiError.errorMessage : ""));
    }

    @Override
    public void onCancel() {
        ToastUtil.setToast("分享已取消");
    }
}
