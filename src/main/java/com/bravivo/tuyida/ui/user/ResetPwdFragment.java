/*
 * Screen for resetting a forgotten password: the user enters a phone number, requests a captcha,
 * then submits the captcha with a new password. Input checks run here. The presenter does the
 * requests and calls back sendCaptchaSuccess or resetPwdSuccess. The captcha button's countdown is
 * cancelled when the view is destroyed.
 */
package com.bravivo.tuyida.ui.user;

import android.widget.EditText;

import com.bravivo.support.util.EmptyUtils;
import com.bravivo.support.util.ToastUtils;
import com.bravivo.support.util.ValidationUtils;
import com.bravivo.tuyida.R;
import com.bravivo.tuyida.common.base.BaseFragment;
import com.bravivo.tuyida.common.constant.Constant;
import com.bravivo.tuyida.data.bean.EditResult;
import com.bravivo.tuyida.di.component.FragmentComponent;
import com.bravivo.tuyida.mvp.contract.user.UserContract;
import com.bravivo.tuyida.mvp.presenter.user.ResetPwdPresenter;
import com.bravivo.tuyida.ui.widget.CountDownTextView;

public class ResetPwdFragment extends BaseFragment<ResetPwdPresenter> implements UserContract.ResetPwdView {
    EditText mEtAccount;
    EditText mEtCaptcha;
    CountDownTextView mTvCaptcha;
    EditText mEtPwd;

    public static ResetPwdFragment getInstance() {
        return new ResetPwdFragment();
    }

    @Override
    public void onDestroyView() {
        // Stops a running countdown so its ticks no longer update the captcha button after the
        // view goes away; this does nothing if no timer was started.
        mTvCaptcha.cancel();
        super.onDestroyView();
    }

    @Override
    protected int setupLayout() {
        return R.layout.fragment_reset_pwd;
    }

    @Override
    protected void setupInject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void init() {
    }

    @Override
    public void sendCaptchaSuccess(EditResult editResult) {
        // A result that is not successful shows the message it carries and leaves the button
        // usable.
        if (!editResult.isSuccess()) {
            ToastUtils.showShortToast(editResult.getMessage());
        } else {
            ToastUtils.showShortToast(R.string.send_success);
            // Disables the button for the countdown; when it ends, the label returns to the
            // send-captcha text.
            mTvCaptcha.startTimer(() -> mTvCaptcha.setText(R.string.send_captcha));
        }
    }

    @Override
    public void resetPwdSuccess() {
        ToastUtils.showShortToast(R.string.reset_success);
        popFragment();
    }

    public void doBack() {
        popFragment();
    }

    public void sendCaptcha() {
        String phone = mEtAccount.getText().toString().trim();
        if (!ValidationUtils.isPhone(phone)) {
            ToastUtils.showShortToast(R.string.phone_not_null);
        } else {
            mPresenter.sendCaptcha(phone, Constant.CAPTCHA_TYPE_FORGET);
        }
    }

    public void doSubmit() {
        String phone = mEtAccount.getText().toString().trim();
        String captcha = mEtCaptcha.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();

        // All values are trimmed first. Checks run in order, and only the first failure is shown;
        // the request is sent only when every check passes.
        if (!ValidationUtils.isPhone(phone)) {
            ToastUtils.showShortToast(R.string.phone_not_null);
        } else if (EmptyUtils.isEmpty(captcha)) {
            ToastUtils.showShortToast(R.string.captcha_not_null);
        } else if (EmptyUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(R.string.pwd_not_null);
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.showShortToast(R.string.pwd_length_error);
        } else {
            mPresenter.resetPassword(phone, captcha, pwd);
        }
    }
}
