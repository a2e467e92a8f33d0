/*
 * Logs in and stores the returned token, then fetches the user profile and passes it to
 * loginSuccess.
 */
package com.bravivo.tuyida.mvp.presenter.user;

import com.bravivo.tuyida.common.base.BasePresenter;
import com.bravivo.tuyida.data.http.ApiHelper;
import com.bravivo.tuyida.data.http.TokenInterceptor;
import com.bravivo.tuyida.mvp.contract.user.UserContract;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<UserContract.LoginView> {

    @Inject
    public LoginPresenter(ApiHelper apiHelper) {
        super(apiHelper);
    }

    public void login(String account, String pwd, int loginType) {
        request(mApiHelper.login(account, pwd, loginType), token -> {
            // The token is saved before getUserInfo so that the interceptor attaches it to that
            // call.
            TokenInterceptor.saveToken(token);
            request(mApiHelper.getUserInfo(), response -> mView.loginSuccess(response.data));
        });
    }
}
