/*
 * View contracts for login, registration and password reset. RegisterView extends LoginView
 * because registration ends by logging in and reporting loginSuccess.
 */
package com.bravivo.tuyida.mvp.contract.user;

import com.bravivo.tuyida.common.base.BaseView;
import com.bravivo.tuyida.data.bean.EditResult;
import com.bravivo.tuyida.data.bean.UserInfo;

public interface UserContract {

    interface LoginView extends BaseView {
        void loginSuccess(UserInfo userInfo);
    }

    interface RegisterView extends LoginView {
        void sendCaptchaSuccess(EditResult editResult);
    }

    interface ResetPwdView extends BaseView {
        void sendCaptchaSuccess(EditResult editResult);

        void resetPwdSuccess();
    }
}
