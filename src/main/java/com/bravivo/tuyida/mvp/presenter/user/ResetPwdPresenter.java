/*
 * Sends a captcha for a phone, then resets the password. resetPwdSuccess fires only when the
 * response code is 200 and EditResult also reports success.
 */
package com.bravivo.tuyida.mvp.presenter.user;

import com.bravivo.tuyida.common.base.BasePresenter;
import com.bravivo.tuyida.data.http.ApiHelper;
import com.bravivo.tuyida.mvp.contract.user.UserContract;

import javax.inject.Inject;

public class ResetPwdPresenter extends BasePresenter<UserContract.ResetPwdView> {

    @Inject
    public ResetPwdPresenter(ApiHelper apiHelper) {
        super(apiHelper);
    }

    public void sendCaptcha(String phone, int type) {
        request(mApiHelper.sendCaptcha(phone, type), response -> mView.sendCaptchaSuccess(response.data));
    }

    public void resetPassword(String phone, String captcha, String pwd) {
        requestEdit(mApiHelper.resetPassword(phone, captcha, pwd), () -> mView.resetPwdSuccess());
    }
}
