package com.bravivo.tuyida.data.http;

import com.bravivo.tuyida.TuyidaApplication;
import com.bravivo.tuyida.data.bean.Token;
import com.bravivo.tuyida.data.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import apiserver.ApiServer;

import static com.bravivo.tuyida.TestUtils.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// The calls that no screen of the app makes; the screens' tests take the others.
@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    private static int sUsers;

    private ApiServer mServer;
    private ApiHelper mApi;
    private String mPhone;

    @Before
    public void setUp() throws Exception {
        mServer = ApiServer.start();
        mPhone = "1380000" + (1000 + sUsers++);
        mApi = login(mPhone);
    }

    @Test
    public void tokensAndTheirErrors() throws Exception {
        Map<String, String> form = new HashMap<>(Map.of("grant_type", "client_credentials", "clientId", "APP",
                "clientSecret", "YOUR_CLIENT_SECRET", "LoginName", mPhone, "PassWord", "secret1", "LoginType", "1"));
        ApiService service = TuyidaApplication.getInstance().getApiService();
        form.put("refresh_token", service.loginCall(form).execute().body().refreshToken);
        form.put("grant_type", "refresh_token");
        assertTrue(service.refreshToken(form).execute().isSuccessful());
        assertEquals(400, service.refreshToken(form).execute().code());

        mApi.sendCaptcha(mPhone, 2).blockingFirst();
        assertFalse(mApi.resetPassword(mPhone, "000000", "secret2").blockingFirst().getData().isSuccess());
        assertFalse(mApi.sendCaptcha(mPhone, 3).blockingFirst().getData().isSuccess());
        TokenInterceptor.saveToken(new Token());
        assertEquals(401, mApi.getUserInfo().blockingFirst().code);
    }

    @Test
    public void profile() throws Exception {
        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        mApi.changeAvatar(avatar).blockingFirst();
        mApi.changeNick("nick").blockingFirst();
        mApi.changeSex("女").blockingFirst();
        assertFalse(mApi.changePwd("wrong", "secret3").blockingFirst().getData().isSuccess());
        mApi.changePwd("secret1", "secret3").blockingFirst();
        String phone = "139" + mPhone.substring(3);
        mApi.sendCaptcha(phone, 1).blockingFirst();
        mApi.changePhoneNumber(mPhone, phone, mServer.captchaOf(phone)).blockingFirst();

        UserInfo user = mApi.getUserInfo().blockingFirst().getData();
        assertEquals(3, mServer.file(user.userPhoto).length);
        assertEquals("nick 女 " + phone, user.userName + " " + user.sex + " " + user.mobileNo);
        mApi.login(phone, "secret3", 1).blockingFirst();
    }

    @Test
    public void modulesAndNews() {
        assertEquals(4, mApi.getAllModuleList().blockingFirst().getData().size());
        mApi.saveModuleSetting("M03,M01").blockingFirst();
        assertEquals("M03", mApi.getSelectedModuleList().blockingFirst().getData().get(0).uid);
        assertEquals(2, mApi.getBannerInfoList().blockingFirst().getData().size());
        assertEquals("T01", mApi.getNewsTypeList().blockingFirst().getData().get(0).uid);
        assertEquals("N04", mApi.getNewsInfoList("T01", 2, 2).blockingFirst().getData().get(0).uid);
    }

    @Test
    public void vehicles() {
        mApi.submitVehicleInfo("{\"VehicleClasses\":1,\"VehicleNo\":\"京A" + mPhone + "\",\"VehicleBrandUID\":\"BR02\"}",
                null, null, null).blockingFirst();
        assertTrue(mApi.getVehicleListOfType(2).blockingFirst().getData().isEmpty());
        String uid = mApi.getVehicleListOfType(1).blockingFirst().getData().get(0).vehicleUID;
        assertEquals("BR02", mApi.getVehicleDetail(uid).blockingFirst().getData().vehicleBrandUID);
        assertTrue(mApi.isVehicleBinding().blockingFirst().getData());
        mApi.unBindVehicle(uid).blockingFirst();
        assertFalse(mApi.isVehicleBinding().blockingFirst().getData());
    }
}
