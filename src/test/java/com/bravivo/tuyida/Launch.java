/*
 * Starts the ApiServer, launches the activity named by the "activity" system property
 * (NaviActivity by default), and prints the visible text of its view tree.
 */
package com.bravivo.tuyida;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        ApiServer.start();
        String name = System.getProperty("activity", "com.bravivo.tuyida.ui.navi.NaviActivity");
        print(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get().getWindow()
                .getDecorView());
    }

    private static void print(View view) {
        // Shown text views print their text, or their hint in brackets when empty; an empty field
        // with hint Name prints [Name].
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println(text.length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        // Walks the children depth-first; the instanceof test skips the loop for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
