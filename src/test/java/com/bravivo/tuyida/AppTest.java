/*
 * Robolectric tests of app start-up, the shared dialogs, the offline toast and the API client. The
 * API test creates a user on the ApiServer through TestUtils.login. It then drives the Retrofit
 * service and ApiHelper calls in sequence, so later steps depend on state left by earlier ones:
 * the changed phone and password, the saved modules and the bound vehicle.
 */
package com.bravivo.tuyida;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.tuyida.common.utils.DialogHelper;
import com.bravivo.tuyida.data.bean.Token;
import com.bravivo.tuyida.data.bean.UserInfo;
import com.bravivo.tuyida.data.http.ApiHelper;
import com.bravivo.tuyida.data.http.ApiService;
import com.bravivo.tuyida.data.http.TokenInterceptor;
import com.bravivo.tuyida.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import apiserver.ApiServer;

import static com.bravivo.tuyida.TestUtils.await;
import static com.bravivo.tuyida.TestUtils.login;
import static com.bravivo.tuyida.TestUtils.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateRunsEveryInit() {
        // Application start-up must have built the component and the API service, and registered a
        // receiver for connectivity changes.
        TuyidaApplication app = TuyidaApplication.getInstance();
        assertNotNull(app.getAppComponent());
        assertNotNull(app.getApiService());
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void dialogsShowTheirTextAndCallBack() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // The positive button must run the passed callback; here the callback finishes the
        // activity, which the test then checks.
        DialogHelper.showLoginDialog(activity, (dialog, which) -> activity.finish());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录之后才能使用此功能", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        // The loading dialog is returned already showing.
        assertTrue(DialogHelper.showLoadingDialog(activity).isShowing());
    }

    @Test
    public void losingTheNetworkShowsAToast() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // A null active network makes the broadcast look like a lost connection. await then polls
        // the main looper until the network-error toast appears.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> toast(activity, R.string.net_error));
    }

    @Test
    public void apiClientAgainstTheStandIn() throws Exception {
        // Creates and logs in a fresh user, so all ApiHelper calls below carry that user's token.
        ApiHelper api = login("13800001000");
        Map<String, String> form = new HashMap<>(Map.of("grant_type", "client_credentials", "clientId", "APP",
                "clientSecret", "YOUR_CLIENT_SECRET", "LoginName", "13800001000", "PassWord", "secret1", "LoginType", "1"));
        ApiService service = TuyidaApplication.getInstance().getApiService();
        // A non-null handshake means the call went over TLS.
        assertNotNull(service.loginCall(form).execute().raw().handshake());
        // A second login supplies the refresh token; switching grant_type then exercises the
        // refresh call with the same form.
        form.put("refresh_token", service.loginCall(form).execute().body().refreshToken);
        form.put("grant_type", "refresh_token");
        assertTrue(service.refreshToken(form).execute().isSuccessful());

        File avatar = File.createTempFile("avatar", ".png");
        api.changeAvatar(avatar).blockingFirst();
        api.changeNick("nick").blockingFirst();
        api.changeSex("女").blockingFirst();
        api.changePwd("secret1", "secret2").blockingFirst();
        api.sendCaptcha("13900001000", 1).blockingFirst();
        // A wrong captcha must fail. The correct captcha, read from the server, then moves the
        // account to the new phone.
        assertFalse(api.changePhoneNumber("13800001000", "13900001000", "000000").blockingFirst().data.isSuccess());
        api.changePhoneNumber("13800001000", "13900001000", ApiServer.start().captchaOf("13900001000")).blockingFirst();
        UserInfo user = api.getUserInfo().blockingFirst().data;
        // Avatar file name, nickname, sex and phone are joined into one string, so a single
        // assertion checks all four changes.
        assertEquals(avatar.getName() + " nick 女 13900001000", user.userPhoto + " " + user.userName + " " + user.sex + " "
                + user.mobileNo);
        // Logging in now needs the new phone and the new password from the steps above.
        api.login("13900001000", "secret2", 1).blockingFirst();

        api.saveModuleSetting("M03,M01").blockingFirst();
        // The first selected module follows the saved order, not sorted order.
        assertEquals("M03", api.getSelectedModuleList().blockingFirst().data.get(0).uid);
        assertEquals(4, api.getAllModuleList().blockingFirst().data.size());
        assertEquals(2, api.getBannerInfoList().blockingFirst().data.size());
        assertEquals("T01", api.getNewsTypeList().blockingFirst().data.get(0).uid);
        assertEquals("N04", api.getNewsInfoList("T01", 2, 2).blockingFirst().data.get(0).uid);

        // A vehicle with no license or picture files; it must appear under type 1 only.
        api.submitVehicleInfo("{\"VehicleClasses\":1,\"VehicleNo\":\"京A01000\",\"VehicleBrandUID\":\"BR02\"}", null, null, null)
                .blockingFirst();
        assertTrue(api.getVehicleListOfType(2).blockingFirst().data.isEmpty());
        String uid = api.getVehicleListOfType(1).blockingFirst().data.get(0).vehicleUID;
        assertEquals("BR02", api.getVehicleDetail(uid).blockingFirst().data.vehicleBrandUID);
        assertTrue(api.isVehicleBinding().blockingFirst().data);
        api.unBindVehicle(uid).blockingFirst();
        assertFalse(api.isVehicleBinding().blockingFirst().data);

        // An empty token makes the next call come back with code 401.
        TokenInterceptor.saveToken(new Token());
        assertEquals(401, api.getUserInfo().blockingFirst().code);
    }
}
