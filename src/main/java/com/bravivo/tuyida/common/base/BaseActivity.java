/*
 * Base activity for the MVP screens: it inflates the layout, binds views, lets the subclass inject
 * its presenter and attaches it, then undoes these steps on destroy. It also implements BaseView
 * with a single loading dialog and toasts, and fragments reach these through their host activity.
 */
package com.bravivo.tuyida.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.support.util.ToastUtils;
import com.bravivo.tuyida.TuyidaApplication;
import com.bravivo.tuyida.common.utils.DialogHelper;
import com.bravivo.tuyida.di.component.ActivityComponent;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    @Inject
    protected P mPresenter;

    private Unbinder mUnbinder;

    private MaterialDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setupLayout());
        // Binding needs the content view set just above so it can find views.
        mUnbinder = ButterKnife.bind(this);
        setupInject(TuyidaApplication.getInstance().getAppComponent().activityComponent());
        // Injection can leave mPresenter null for subclasses whose setupInject injects nothing,
        // hence the check.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        setUpFragmentStack();
    }

    @Override
    protected void onDestroy() {
        // Dismiss any visible loading dialog before the window is destroyed.
        hideLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    protected abstract int setupLayout();

    protected abstract void setupInject(ActivityComponent activityComponent);

    protected void setUpFragmentStack() {
    }

    @Override
    public void showLoading() {
        // Repeated calls reuse the one dialog; hideLoading nulls it, so the next call shows a
        // fresh one.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogHelper.showLoadingDialog(this);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }
}
