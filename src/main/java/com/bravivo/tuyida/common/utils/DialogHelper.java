/*
 * Static builders for the app's common MaterialDialogs; each one shows its dialog immediately.
 */
package com.bravivo.tuyida.common.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogHelper {

    /**
     * Only the positive button gets the callback; the negative button just closes the dialog.
     */
    public static void showLoginDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        new MaterialDialog.Builder(context)
                .content("登录之后才能使用此功能")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(callback)
                .show();
    }


    public static MaterialDialog showLoadingDialog(Context context) {
        // Shows an indeterminate progress bar with no text. The dialog is returned because nothing
        // here dismisses it, so the caller must.
        return new MaterialDialog.Builder(context)
                .progress(false, 0)
                .show();
    }


    public static void showUnbindVehicleDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        new MaterialDialog.Builder(context)
                .content("确定要解除绑定吗")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(callback)
                .show();

    }
}
