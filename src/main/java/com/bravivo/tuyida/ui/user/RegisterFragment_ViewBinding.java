/*
 * Connects RegisterFragment to its layout. After the base fragment binding runs, the constructor
 * resolves each required view by id, fills the fragment's view fields and forwards debounced
 * clicks to its handler methods. Four of the five clickable views are also fields, so each is
 * looked up once and then cast; the back icon only gets a listener. unbind clears the fields, then
 * the listeners, then the base binding, and may be called only once.
 */
package com.bravivo.tuyida.ui.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.tuyida.R;
import com.bravivo.tuyida.common.base.BaseFragment_ViewBinding;
import com.bravivo.tuyida.ui.widget.CountDownTextView;

public class RegisterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null between construction and unbind; the null check in unbind relies on this.
   */
  private RegisterFragment target;

  /**
   * The five View fields exist so that unbind can clear the listeners set here.
   */
  private View sendCaptchaView;

  private View registerView;

  private View pwdControlView;

  private View positiveControlView;

  private View backView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has a different
    // type.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPositive = Utils.findRequiredViewAsType(source, R.id.et_positive, "field 'mEtPositive'", EditText.class);
    target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEtCaptcha'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_captcha, "field 'mTvCaptcha' and method 'sendCaptcha'");
    // castView checks that the view is a CountDownTextView before it is assigned to mTvCaptcha.
    target.mTvCaptcha = Utils.castView(view, R.id.tv_send_captcha, "field 'mTvCaptcha'", CountDownTextView.class);
    sendCaptchaView = view;
    // Debounced: a second tap before the listener re-enables on the main thread is dropped, so a
    // quick double tap yields one sendCaptcha call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'doRegister'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_control, "field 'mIvPwdControl' and method 'pwdControl'");
    target.mIvPwdControl = Utils.castView(view, R.id.iv_pwd_control, "field 'mIvPwdControl'", ImageView.class);
    pwdControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdControl();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_positive_control, "field 'mIvPositiveControl' and method 'positiveControl'");
    target.mIvPositiveControl = Utils.castView(view, R.id.iv_positive_control, "field 'mIvPositiveControl'", ImageView.class);
    positiveControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positiveControl();
      }
    });
    // doBack has no matching field, so the view is found without a type and stored only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'doBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtUserName = null;
    target.mEtPwd = null;
    target.mEtPositive = null;
    target.mEtCaptcha = null;
    target.mTvCaptcha = null;
    target.mBtnRegister = null;
    target.mIvPwdControl = null;
    target.mIvPositiveControl = null;

    // Each anonymous listener holds target, so the listeners are removed to stop the views from
    // keeping the fragment reachable.
    sendCaptchaView.setOnClickListener(null);
    sendCaptchaView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    pwdControlView.setOnClickListener(null);
    pwdControlView = null;
    positiveControlView.setOnClickListener(null);
    positiveControlView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Base bindings are released after this class's own, the reverse of construction.
    super.unbind();
  }
}
