/*
 * Process-wide holder of the application Context. getContext returns null until init runs, and
 * init keeps getApplicationContext so no Activity is retained.
 */
package com.bravivo.support.util;

import android.content.Context;

public class Utils {

    private static final Utils sInstance = new Utils();

    private Context mContext;

    public static Utils getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
