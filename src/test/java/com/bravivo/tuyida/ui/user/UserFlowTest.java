package com.bravivo.tuyida.ui.user;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravivo.tuyida.R;
import com.bravivo.tuyida.TuyidaApplication;
import com.bravivo.tuyida.common.eventbus.LoginType;
import com.bravivo.tuyida.data.bean.UserInfo;
import com.bravivo.tuyida.data.http.ApiHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFlowTest {

    private static int sUsers;

    private final List<Object> mEvents = new ArrayList<>();
    private ApiServer mServer;
    private Activity mActivity;
    private String mPhone;

    @Before
    public void setUp() throws Exception {
        mServer = ApiServer.start();
        mPhone = "1370000" + (1000 + sUsers++);
        // a new bus: fragments of earlier tests, never destroyed here, would take the sticky event
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        mEvents.add(event);
    }

    // Sends a click, then lets the main looper and the requests run until the condition holds.
    public static void click(Activity activity, int id, BooleanSupplier until) throws InterruptedException {
        activity.findViewById(id).performClick();
        await(until);
    }

    public static void await(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 200 && !until.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(until.getAsBoolean());
    }

    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    private boolean toast(int resId) {
        return mActivity.getString(resId).equals(ShadowToast.getTextOfLatestToast());
    }

    private void register(String pwd) {
        ApiHelper api = new ApiHelper(TuyidaApplication.getInstance().getApiService());
        api.sendCaptcha(mPhone, 3).blockingFirst();
        api.registerUser(mPhone, mServer.captchaOf(mPhone), "user", pwd).blockingFirst();
    }

    @Test
    public void loginClosesAndPostsTheUser() throws Exception {
        register("secret1");
        EventBus.getDefault().postSticky(new LoginType(null, "1001"));
        mEvents.clear();
        mActivity = Robolectric.setupActivity(LoginActivity.class);
        type(R.id.et_account, mPhone);
        type(R.id.et_pwd, "secret1");
        click(mActivity, R.id.btn_login, mActivity::isFinishing);
        assertEquals(mPhone, ((UserInfo) mEvents.get(0)).getMobileNo());
        assertEquals("2001", ((LoginType) mEvents.get(1)).getSendType());
    }

    @Test
    public void registerLogsInWithTheNewAccount() throws Exception {
        mActivity = Robolectric.setupActivity(LoginActivity.class);
        click(mActivity, R.id.tv_register, () -> mActivity.findViewById(R.id.btn_register) != null);
        type(R.id.et_account, mPhone);
        click(mActivity, R.id.tv_send_captcha, () -> !mActivity.findViewById(R.id.tv_send_captcha).isEnabled());
        type(R.id.et_captcha, mServer.captchaOf(mPhone));
        type(R.id.et_user_name, "new user");
        type(R.id.et_pwd, "secret1");
        type(R.id.et_positive, "secret1");
        click(mActivity, R.id.btn_register, mActivity::isFinishing);
        assertEquals("new user", ((UserInfo) mEvents.get(0)).getUserName());
    }

    @Test
    public void resetPasswordThenTheNewOneLogsIn() throws Exception {
        register("secret1");
        mActivity = Robolectric.setupActivity(LoginActivity.class);
        click(mActivity, R.id.tv_forget_pwd, () -> mActivity.findViewById(R.id.btn_submit) != null);
        type(R.id.et_account, mPhone);
        click(mActivity, R.id.tv_send_captcha, () -> mServer.captchaOf(mPhone) != null);
        type(R.id.et_captcha, mServer.captchaOf(mPhone));
        type(R.id.et_pwd, "secret2");
        click(mActivity, R.id.btn_submit, () -> mActivity.findViewById(R.id.btn_login) != null);
        assertTrue(toast(R.string.reset_success));
        type(R.id.et_account, mPhone);
        type(R.id.et_pwd, "secret2");
        click(mActivity, R.id.btn_login, mActivity::isFinishing);
    }

    @Test
    public void inputChecksStopTheRequestAndTheEyeToggles() throws Exception {
        mActivity = Robolectric.setupActivity(LoginActivity.class);
        click(mActivity, R.id.btn_login, () -> toast(R.string.username_not_null));
        ImageView eye = mActivity.findViewById(R.id.iv_pwd_control);
        EditText pwd = mActivity.findViewById(R.id.et_pwd);
        click(mActivity, R.id.iv_pwd_control, () -> "1".equals(eye.getTag()));
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(mActivity, R.id.iv_pwd_control, () -> pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(mActivity, R.id.tv_register, () -> mActivity.findViewById(R.id.btn_register) != null);
        type(R.id.et_account, "2380000");
        click(mActivity, R.id.btn_register, () -> toast(R.string.phone_not_null));
        type(R.id.et_account, mPhone);
        type(R.id.et_user_name, "user");
        type(R.id.et_pwd, "short");
        click(mActivity, R.id.btn_register, () -> toast(R.string.pwd_length_error));
        type(R.id.et_pwd, "secret1");
        type(R.id.et_positive, "secret2");
        click(mActivity, R.id.btn_register, () -> toast(R.string.pwd_not_alike));
        assertFalse(mActivity.isFinishing());
    }
}
