/*
 * Drives LoginActivity under Robolectric through login, registration, password reset, the input
 * checks and back navigation. Each test types into the activity's EditTexts and clicks views
 * through the shared click helper, passing one condition per step. setUp gives every test its own
 * phone number and registers the test with the default EventBus, so onEvent collects every event
 * posted afterwards into mEvents, which the tests read by position. The captcha helper opens a
 * register or reset page and requests a code, then reads that code back from ApiServer.start(), so
 * the request must reach the server before the read.
 */
package com.bravivo.tuyida.ui.user;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.bravivo.tuyida.R;
import com.bravivo.tuyida.common.eventbus.LoginType;
import com.bravivo.tuyida.data.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static com.bravivo.tuyida.TestUtils.await;
import static com.bravivo.tuyida.TestUtils.click;
import static com.bravivo.tuyida.TestUtils.login;
import static com.bravivo.tuyida.TestUtils.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserFlowTest {

    /**
     * Static, so the count outlives the per-test instance JUnit creates; setUp reads it and then
     * increments it.
     */
    private static int sUsers;

    /**
     * Events in the order they were delivered; tests index into this list, so one extra or missing
     * post shifts every position they expect.
     */
    private final List<Object> mEvents = new ArrayList<>();
    private LoginActivity mActivity;
    private String mPhone;

    @Before
    public void setUp() {
        // The sum is in parentheses so it is added before the string join: the first test gets
        // 1370000 + 1000, giving 13700001000, and the next gets 13700001001; the number stays 11
        // digits until sUsers reaches 9000.
        mPhone = "1370000" + (1000 + sUsers++);
        mActivity = Robolectric.setupActivity(LoginActivity.class);
        // Registering after setupActivity means nothing posted while the activity is created is
        // recorded; the subscriber is not sticky, so earlier sticky events are not replayed into
        // it either.
        EventBus.getDefault().register(this);
    }

    /**
     * Taking Object catches every posted event type, because EventBus matches subscribers through
     * the event's class hierarchy by default.
     */
    @Subscribe
    public void onEvent(Object event) {
        mEvents.add(event);
    }

    /**
     * A missing view throws a NullPointerException here, and a view that is not an EditText throws
     * a ClassCastException.
     */
    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    /**
     * page is the id of the link to the register or forget-password screen. The conditions are
     * that a send-captcha view exists and then that it is disabled once the code is sent. Only
     * then is the code read, because captchaOf gives null for a phone with no code stored.
     */
    private void captcha(int page) throws Exception {
        click(mActivity, page, () -> mActivity.findViewById(R.id.tv_send_captcha) != null);
        type(R.id.et_account, mPhone);
        click(mActivity, R.id.tv_send_captcha, () -> !mActivity.findViewById(R.id.tv_send_captcha).isEnabled());
        type(R.id.et_captcha, ApiServer.start().captchaOf(mPhone));
    }

    @Test
    public void loginClosesAndPostsTheUser() throws Exception {
        login(mPhone);
        // postSticky also posts at once, so this LoginType becomes mEvents[0], and the activity's
        // own posts land at indexes 1 and 2.
        EventBus.getDefault().postSticky(new LoginType(null, "1001"));
        type(R.id.et_account, mPhone);
        type(R.id.et_pwd, "wrong1");
        // The server answers a token request whose password does not match with an error body and
        // status 400, and this step expects that status as the latest toast.
        click(mActivity, R.id.btn_login, () -> "HTTP 400 Bad Request".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.et_pwd, "secret1");
        // With the right password, the condition is that the activity is finishing.
        click(mActivity, R.id.btn_login, mActivity::isFinishing);
        assertEquals(mPhone, ((UserInfo) mEvents.get(1)).mobileNo);
        assertEquals("2001", ((LoginType) mEvents.get(2)).getSendType());
    }

    @Test
    public void registerLogsInWithTheNewAccount() throws Exception {
        // There is no login first, so the fresh number from setUp has no user on the server when
        // the captcha is requested and the account is created.
        captcha(R.id.tv_register);
        type(R.id.et_user_name, "new user");
        type(R.id.et_pwd, "secret1");
        type(R.id.et_positive, "secret1");
        click(mActivity, R.id.btn_register, mActivity::isFinishing);
        // Index 0 here, unlike the login test, because the test posts nothing before the activity
        // posts the new user.
        assertEquals("new user", ((UserInfo) mEvents.get(0)).userName);
    }

    @Test
    public void resetPasswordThenTheNewOneLogsIn() throws Exception {
        // ApiServer answers ResetPassword with a failure for a phone that has no user, so the
        // account has to exist before the reset.
        login(mPhone);
        captcha(R.id.tv_forget_pwd);
        type(R.id.et_pwd, "secret2");
        click(mActivity, R.id.btn_submit, () -> toast(mActivity, R.string.reset_success));
        // Logging in with secret2 after the reset shows that the server stored the new password.
        type(R.id.et_account, mPhone);
        type(R.id.et_pwd, "secret2");
        click(mActivity, R.id.btn_login, mActivity::isFinishing);
    }

    @Test
    public void inputChecksEyeToggleAndBack() throws Exception {
        // With the form empty, login has to stop at the username_not_null toast.
        click(mActivity, R.id.btn_login, () -> toast(mActivity, R.string.username_not_null));
        EditText pwd = mActivity.findViewById(R.id.et_pwd);
        // The eye icon toggles: the first click removes PasswordTransformationMethod so the text
        // shows, and the second click restores it.
        click(mActivity, R.id.iv_pwd_control, () -> !(pwd.getTransformationMethod() instanceof PasswordTransformationMethod));
        click(mActivity, R.id.iv_pwd_control, () -> pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(mActivity, R.id.tv_register, () -> mActivity.findViewById(R.id.btn_register) != null);
        // A seven-digit account has to be refused with the phone_not_null toast.
        type(R.id.et_account, "2380000");
        click(mActivity, R.id.btn_register, () -> toast(mActivity, R.string.phone_not_null));
        type(R.id.et_account, mPhone);
        type(R.id.et_user_name, "user");
        // Each correction reaches the next check: "short" has five characters and gives
        // pwd_length_error, then two seven-character passwords that differ give pwd_not_alike.
        type(R.id.et_pwd, "short");
        click(mActivity, R.id.btn_register, () -> toast(mActivity, R.string.pwd_length_error));
        type(R.id.et_pwd, "secret1");
        type(R.id.et_positive, "secret2");
        click(mActivity, R.id.btn_register, () -> toast(mActivity, R.string.pwd_not_alike));

        // The first back press leaves the register page for the login page without finishing; only
        // the second press, made on the login page, finishes the activity.
        mActivity.onBackPressed();
        await(() -> mActivity.findViewById(R.id.btn_login) != null);
        assertFalse(mActivity.isFinishing());
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }
}
