/*
 * Base fragment for the MVP screens: onCreateView inflates, binds, injects, attaches the
 * presenter, runs init and registers for EventBus, and onDestroyView undoes this. Loading and
 * message calls are forwarded to the host activity, and stack navigation goes to it as a
 * FragmentStackActivity.
 */
package com.bravivo.tuyida.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravivo.tuyida.TuyidaApplication;
import com.bravivo.tuyida.di.component.FragmentComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    @Inject
    protected P mPresenter;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setupLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setupInject(TuyidaApplication.getInstance().getAppComponent().fragmentComponent());
        // There is no null check here, so each subclass's setupInject must set mPresenter or this
        // line throws.
        mPresenter.attachView(this);
        // init runs after binding and attaching, so views and the presenter are usable there.
        init();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // no @Subscribe methods
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Detaching before unbind drops pending requests, so none of them reaches views that
        // unbind is about to null.
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int setupLayout();

    protected abstract void setupInject(FragmentComponent fragmentComponent);

    protected abstract void init();

    /**
     * Requires the host activity to be a FragmentStackActivity, or the cast throws
     * ClassCastException.
     */
    public void pushFragment(BaseFragment fragment) {
        ((FragmentStackActivity) getActivity()).pushFragment(fragment);
    }

    public void popFragment() {
        ((FragmentStackActivity) getActivity()).popFragment();
    }

    /**
     * The host activity must implement BaseView; the fragment shares that activity's single
     * loading dialog.
     */
    @Override
    public void showLoading() {
        ((BaseView) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((BaseView) getActivity()).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        ((BaseView) getActivity()).showMessage(message);
    }
}
