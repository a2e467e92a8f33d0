// Stand-in for LitePal (not served by Maven Central): the app only initializes it with its context.
package org.litepal;

import android.content.Context;

public class LitePal {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context;
    }
}
