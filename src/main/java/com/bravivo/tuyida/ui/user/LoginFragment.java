/*
 * Account-and-password login screen: annotated clicks validate the input and hand it to the
 * injected presenter, which reports back through loginSuccess. A sticky LoginType event, received
 * in loginTypeEvent, sets a mapped type string. After posting the UserInfo, loginSuccess re-posts
 * that string as a new LoginType. Other clicks close the host activity, push the reset-password or
 * register fragment, or toggle password masking.
 */
package com.bravivo.tuyida.ui.user;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.bravivo.support.util.EmptyUtils;
import com.bravivo.support.util.ToastUtils;
import com.bravivo.tuyida.R;
import com.bravivo.tuyida.common.base.BaseFragment;
import com.bravivo.tuyida.common.eventbus.LoginType;
import com.bravivo.tuyida.data.bean.UserInfo;
import com.bravivo.tuyida.di.component.FragmentComponent;
import com.bravivo.tuyida.mvp.contract.user.UserContract;
import com.bravivo.tuyida.mvp.presenter.user.LoginPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseFragment<LoginPresenter> implements UserContract.LoginView {
    /**
     * LOGIN_TYPE_ACCOUNT is passed as the third argument of the presenter's login call.
     */
    public static final int LOGIN_TYPE_ACCOUNT = 1;
    public static final int LOGIN_TYPE_CAPTCHA = 2;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.iv_pwd_control)
    ImageView mIvPwdControl;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    /**
     * Set only by loginTypeEvent. It stays null when no matching event arrived, and loginSuccess
     * then posts no LoginType.
     */
    private String mLoginType;

    public static LoginFragment getInstance() {
        return new LoginFragment();
    }

    @Override
    protected int setupLayout() {
        return R.layout.fragment_login;
    }

    @Override
    protected void setupInject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }
    
    @Override
    protected void init() {
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.gray), 0);
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        // The activity is finished first, then UserInfo is posted, then the optional LoginType, in
        // that order.
        getActivity().finish();
        EventBus.getDefault().post(userInfo);
        if (EmptyUtils.isNotEmpty(mLoginType)) {
            // The new event carries null as its first argument and the mapped type string as its
            // second.
            EventBus.getDefault().post(new LoginType(null, mLoginType));
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        getActivity().finish();
    }

    @OnClick(R.id.btn_login)
    public void doLogin() {
        // Both inputs are trimmed, so input made only of spaces counts as empty.
        String phone = mEtAccount.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();

        // The account is checked before the password. Only the first missing value is reported,
        // and the presenter is not called.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(R.string.username_not_null);
        } else if (EmptyUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(R.string.pwd_not_null);
        } else {
            mPresenter.login(phone, pwd, LOGIN_TYPE_ACCOUNT);
        }
    }

    @OnClick(R.id.tv_forget_pwd)
    public void onMTvForgetPwdClicked() {
        pushFragment(ResetPwdFragment.getInstance());
    }

    @OnClick(R.id.tv_register)
    public void redirectToRegister() {
        //跳转到注册界面
        pushFragment(RegisterFragment.getInstance());
    }

    @OnClick(R.id.iv_pwd_control)
    public void pwdControl() {
        // Precondition: the icon's tag is a String of digits; a null or non-numeric tag makes
        // parseInt throw. With tag "0", a click stores "1", shows the text plainly and switches to
        // the visible icon. Any other value stores "0" and masks the text again.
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

    @Subscribe(sticky = true)
    public void loginTypeEvent(LoginType loginType) {
        // The sticky event is removed at once, so only this delivery handles it and it is not
        // replayed to later registrations.
        EventBus.getDefault().removeStickyEvent(loginType);
        // sendType "1001" maps to "2001" and "1002" maps to "2002"; any other value leaves
        // mLoginType unchanged.
        if (TextUtils.equals(loginType.getSendType(), "1001")) {
            mLoginType = "2001";
        } else if (TextUtils.equals(loginType.getSendType(), "1002")) {
            mLoginType = "2002";
        }
    }
}
