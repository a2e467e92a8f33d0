/*
 * Adds captcha sending and registration to login. A successful registration logs in with the same
 * phone and password as an account login.
 */
package com.bravivo.tuyida.mvp.presenter.user;

import com.bravivo.tuyida.data.http.ApiHelper;
import com.bravivo.tuyida.mvp.contract.user.UserContract;
import com.bravivo.tuyida.ui.user.LoginFragment;

import javax.inject.Inject;

public class RegisterPresenter extends LoginPresenter {

    @Inject
    public RegisterPresenter(ApiHelper apiHelper) {
        super(apiHelper);
    }

    public void sendCaptcha(String phone, int type) {
        // mView is typed as LoginView here, so this cast needs a RegisterView to be attached.
        request(mApiHelper.sendCaptcha(phone, type),
                response -> ((UserContract.RegisterView) mView).sendCaptchaSuccess(response.data));
    }

    public void registerUser(String phone, String captcha, String userName, String pwd) {
        requestEdit(mApiHelper.registerUser(phone, captcha, userName, pwd),
                () -> login(phone, pwd, LoginFragment.LOGIN_TYPE_ACCOUNT));
    }
}
