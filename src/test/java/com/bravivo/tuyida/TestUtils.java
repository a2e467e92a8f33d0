/*
 * Helpers for Robolectric tests: creating a logged-in API user, clicking a view, polling the main
 * looper until a condition holds, and checking the latest toast.
 */
package com.bravivo.tuyida;

import android.app.Activity;

import com.bravivo.tuyida.data.http.ApiHelper;
import com.bravivo.tuyida.data.http.TokenInterceptor;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TestUtils {

    // a new user, password secret1, registered with the stand-in's captcha and logged in
    public static ApiHelper login(String phone) throws Exception {
        ApiServer server = ApiServer.start();
        ApiHelper api = new ApiHelper(TuyidaApplication.getInstance().getApiService());
        api.sendCaptcha(phone, 3).blockingFirst();
        api.registerUser(phone, server.captchaOf(phone), "user", "secret1").blockingFirst();
        // Saves the returned token with TokenInterceptor, so later requests use it.
        TokenInterceptor.saveToken(api.login(phone, "secret1", 1).blockingFirst());
        return api;
    }

    public static void click(Activity activity, int id, BooleanSupplier until) throws InterruptedException {
        activity.findViewById(id).performClick();
        await(until);
    }

    public static void await(BooleanSupplier until) throws InterruptedException {
        // Up to 200 rounds of running queued main-looper tasks and sleeping 10 ms, about two
        // seconds in all, stopping early once the condition holds.
        for (int i = 0; i < 200 && !until.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
        // One more idle pass and a final check, so a condition that is never met fails the test.
        assertTrue(until.getAsBoolean());
    }

    public static boolean toast(Activity activity, int resId) {
        // Compares against the text of the most recent toast only.
        return activity.getString(resId).equals(ShadowToast.getTextOfLatestToast());
    }
}
