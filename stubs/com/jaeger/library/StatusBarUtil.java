// Stand-in for the StatusBarUtil library (not served by Maven Central): only the call this app makes.
package com.jaeger.library;

import android.app.Activity;

public class StatusBarUtil {

    // Sets the window's status bar colour; the alpha (0 to 255) darkens it as much.
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        float keep = 1 - statusBarAlpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * keep);
        int green = (int) (((color >> 8) & 0xff) * keep);
        int blue = (int) ((color & 0xff) * keep);
        activity.getWindow().setStatusBarColor(0xff000000 | red << 16 | green << 8 | blue);
    }
}
