/*
 * Keeps one lazily created, non-cancelable progress dialog per dialog and shows or closes it on
 * request; both calls are idempotent, so a repeated show or an unmatched close does nothing extra.
 */
package com.velmevio.litijiejing.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's dialogs. Requests whose results arrive later as events show the wait dialog
 * until the matching handler closes it.
 */
public class AppBaseDialog extends AppCompatDialog {
    /**
     * Created on the first show and reused afterwards, built with this dialog's context.
     */
    private ProgressDialog waitDialog;

    public AppBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 显示等待框
     */
    public void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(getContext());
            waitDialog.setMessage("请稍候...");
            waitDialog.setCancelable(false);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * 关闭等待框，未显示时不做处理
     */
    public void closeWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
