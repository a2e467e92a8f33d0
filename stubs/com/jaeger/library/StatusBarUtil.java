// Stand-in for the StatusBarUtil library (not served by Maven Central): setColor, darkening the colour by the alpha.
package com.jaeger.library;

import android.app.Activity;
import android.support.v4.graphics.ColorUtils;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        // Only the colour is set here; the library's setColor on Lollipop and later also adds
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clears FLAG_TRANSLUCENT_STATUS.
        activity.getWindow().setStatusBarColor(ColorUtils.blendARGB(color, 0xff000000, statusBarAlpha / 255f));
    }
}
