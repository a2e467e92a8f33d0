/*
 * Connects ResetPwdFragment's input fields and its captcha, submit and back buttons to the
 * inflated layout. The constructor fills the fragment's fields and attaches debouncing click
 * listeners that call sendCaptcha, doSubmit and doBack. unbind reverses this once, clearing the
 * fields and the listeners.
 */
package com.bravivo.tuyida.ui.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivo.tuyida.R;
import com.bravivo.tuyida.common.base.BaseFragment_ViewBinding;
import com.bravivo.tuyida.ui.widget.CountDownTextView;

public class ResetPwdFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ResetPwdFragment target;

  private View sendCaptchaView;

  private View submitView;

  private View backView;

  @UiThread
  public ResetPwdFragment_ViewBinding(final ResetPwdFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEtCaptcha'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    View view;
    // The captcha view is both the mTvCaptcha field, cast to CountDownTextView, and a click
    // target, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_send_captcha, "field 'mTvCaptcha' and method 'sendCaptcha'");
    target.mTvCaptcha = Utils.castView(view, R.id.tv_send_captcha, "field 'mTvCaptcha'", CountDownTextView.class);
    sendCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCaptcha();
      }
    });
    // Submit and back have no fragment fields; only the View is kept, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'doSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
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
    ResetPwdFragment target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtCaptcha = null;
    target.mEtPwd = null;
    target.mTvCaptcha = null;

    // Removing the listeners means the views no longer hold the fragment after release.
    sendCaptchaView.setOnClickListener(null);
    sendCaptchaView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
