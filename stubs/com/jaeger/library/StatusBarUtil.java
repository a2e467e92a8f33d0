// Stand-in for the StatusBarUtil library (not served by Maven Central): the one call this app makes.
package com.jaeger.library;

import android.app.Activity;
import android.support.v4.graphics.ColorUtils;

public class StatusBarUtil {

    // Sets the status bar's colour, darkened by statusBarAlpha (0 to 255).
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        activity.getWindow().setStatusBarColor(ColorUtils.blendARGB(color, 0xff000000, statusBarAlpha / 255f));
    }
}
