/*
 * Lets fragments intercept Back. handleBackPress asks each visible fragment that implements
 * FragmentBackHandler, in fragment-manager order, and returns true at the first that consumes it.
 * The activity should run its default handling only on false.
 */
package com.bravivo.tuyida.common.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class BackHandlerHelper {

    public interface FragmentBackHandler {
        boolean onBackPressed();
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment instanceof FragmentBackHandler
                    && ((FragmentBackHandler) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
