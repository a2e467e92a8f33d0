/*
 * Registration screen: the user enters a phone number, user name, the password twice and a
 * captcha. Two clicks reach the presenter. sendCaptcha requests a captcha for a validated phone
 * number, and doRegister sends the fully validated form. Results come back through
 * sendCaptchaSuccess, which starts the resend countdown, and loginSuccess, which posts the
 * UserInfo and closes the activity. onDestroyView cancels the countdown, and two icons toggle
 * masking of the two password fields independently.
 */
package com.bravivo.tuyida.ui.user;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.support.util.EmptyUtils;
import com.bravivo.support.util.ToastUtils;
import com.bravivo.support.util.ValidationUtils;
import com.bravivo.tuyida.R;
import com.bravivo.tuyida.common.base.BaseFragment;
import com.bravivo.tuyida.common.constant.Constant;
import com.bravivo.tuyida.data.bean.EditResult;
import com.bravivo.tuyida.data.bean.UserInfo;
import com.bravivo.tuyida.di.component.FragmentComponent;
import com.bravivo.tuyida.mvp.contract.user.UserContract;
import com.bravivo.tuyida.mvp.presenter.user.RegisterPresenter;
import com.bravivo.tuyida.ui.widget.CountDownTextView;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseFragment<RegisterPresenter> implements UserContract.RegisterView {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_positive)
    EditText mEtPositive;
    @BindView(R.id.et_captcha)
    EditText mEtCaptcha;
    /**
     * Countdown label that doubles as the send-captcha button; its timer starts on a successful
     * send and is cancelled in onDestroyView.
     */
    @BindView(R.id.tv_send_captcha)
    CountDownTextView mTvCaptcha;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.iv_pwd_control)
    ImageView mIvPwdControl;
    @BindView(R.id.iv_positive_control)
    ImageView mIvPositiveControl;

    public static RegisterFragment getInstance() {
        return new RegisterFragment();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super.onDestroyView, so the call is made while mTvCaptcha is still set.
        mTvCaptcha.cancel();
        super.onDestroyView();
    }

    @Override
    protected int setupLayout() {
        return R.layout.fragment_register;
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
        // A delivered result can still report failure. In that case its own message is toasted and
        // no countdown starts, so the user can request again at once.
        if (!editResult.isSuccess()) {
            ToastUtils.showShortToast(editResult.getMessage());
        } else {
            ToastUtils.showShortToast(R.string.send_success);
            // When the countdown ends, the label is reset to the send-captcha text.
            mTvCaptcha.startTimer(new CountDownTextView.TimerListener() {
                @Override
                public void onFinish() {
                    mTvCaptcha.setText(R.string.send_captcha);
                }
            });
        }
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        // Unlike the login screen, the UserInfo is posted before the activity is finished.
        EventBus.getDefault().post(userInfo);
        getActivity().finish();
    }

    @OnClick(R.id.iv_back)
    public void doBack() {
        // Goes back within the fragment stack rather than closing the activity.
        popFragment();
    }

    @OnClick(R.id.tv_send_captcha)
    public void sendCaptcha() {
        String phone = mEtAccount.getText().toString().trim();
        // Uses the same phone check as doRegister; an invalid number only shows a toast.
        if (!ValidationUtils.isPhone(phone)) {
            ToastUtils.showShortToast(R.string.phone_not_null);
        } else {
            mPresenter.sendCaptcha(phone, Constant.CAPTCHA_TYPE_REGISTER);
        }
    }

    @OnClick(R.id.btn_register)
    public void doRegister() {
        // Inputs are trimmed, so leading or trailing spaces never become part of the values sent.
        String phone = mEtAccount.getText().toString().trim();
        String userName = mEtUserName.getText().toString().trim();

        String pwd = mEtPwd.getText().toString().trim();
        String pwdPositive = mEtPositive.getText().toString().trim();
        String captcha = mEtCaptcha.getText().toString().trim();

        // Checks run in this order and stop at the first failure, showing one toast: phone, user
        // name, password, length, confirmation, match, captcha.
        if (!ValidationUtils.isPhone(phone)) {
            ToastUtils.showShortToast(R.string.phone_not_null);
        } else if (EmptyUtils.isEmpty(userName)) {
            ToastUtils.showShortToast(R.string.username_not_null);
        } else if (EmptyUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(R.string.pwd_not_null);
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.showShortToast(R.string.pwd_length_error);
        } else if (EmptyUtils.isEmpty(pwdPositive)) {
            ToastUtils.showShortToast(R.string.pwd_positive_not_null);
        } else if (!TextUtils.equals(pwd, pwdPositive)) {
            ToastUtils.showShortToast(R.string.pwd_not_alike);
        } else if (EmptyUtils.isEmpty(captcha)) {
            ToastUtils.showShortToast(R.string.captcha_not_null);
        } else {
            // The confirmation value is not sent; only the checked pwd goes to the presenter.
            mPresenter.registerUser(phone, captcha, userName, pwd);
        }
    }

    @OnClick(R.id.iv_pwd_control)
    public void pwdControl() {
        // Precondition: the tag must parse as an int, or parseInt throws. A tag of "0" flips to
        // "1" and reveals the first password field; any other value flips back to "0" and masks
        // it.
        int tag = Integer.parseInt((String) mIvPwdControl.getTag());
        mIvPwdControl.setTag(tag == 0 ? "1" : "0");
        if (tag == 0) {
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvPwdControl.setImageResource(R.mipmap.ic_login_pwd_visible);
        } else {
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvPwdControl.setImageResource(R.mipmap.ic_login_pwd_gone);
        }
    }

    @OnClick(R.id.iv_positive_control)
    public void positiveControl() {
        // Each icon keeps its own tag, so the confirmation field is shown or masked independently
        // of the first.
        int tag = Integer.parseInt((String) mIvPositiveControl.getTag());
        mIvPositiveControl.setTag(tag == 0 ? "1" : "0");
        if (tag == 0) {
            mEtPositive.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvPositiveControl.setImageResource(R.mipmap.ic_login_pwd_visible);
        } else {
            mEtPositive.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvPositiveControl.setImageResource(R.mipmap.ic_login_pwd_gone);
        }
    }
}
