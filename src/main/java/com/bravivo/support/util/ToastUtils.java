/*
 * Shows short toasts through the application Context held by Utils, so Utils.init must have run
 * first. The int overload resolves a string resource before showing it.
 */
package com.bravivo.support.util;

import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(int resId) {
        showShortToast(Utils.getInstance().getContext().getString(resId));
    }

    public static void showShortToast(String text) {
        Toast.makeText(Utils.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
