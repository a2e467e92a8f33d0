/*
 * Base presenter holding the attached view and the ApiHelper. request runs a Flowable on the io
 * scheduler, delivers on the main thread, toggles loading and routes server errors to showMessage.
 * Subscriptions are collected here and dropped on detach.
 */
package com.bravivo.tuyida.common.base;

import com.bravivo.tuyida.data.bean.EditResult;
import com.bravivo.tuyida.data.http.ApiHelper;
import com.bravivo.tuyida.data.http.HttpResponse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V extends BaseView> {

    protected V mView;

    protected ApiHelper mApiHelper;

    /**
     * Uses clear, not dispose, so a presenter that is attached again later can still add requests.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter(ApiHelper apiHelper) {
        mApiHelper = apiHelper;
    }

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        // Disposing before mView is nulled stops pending callbacks from touching a null view.
        mDisposables.clear();
        mView = null;
    }

    // 请求在后台线程执行，期间显示加载框；失败时提示其信息
    protected <T> void request(Flowable<T> flowable, final Consumer<T> onSuccess) {
        // Requires an attached view, because loading is shown synchronously before the
        // subscription starts.
        mView.showLoading();
        mDisposables.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.hideLoading();
                    // An HttpResponse whose code is not 200 goes to showMessage and onSuccess is
                    // skipped. Any other result type passes straight through.
                    if (result instanceof HttpResponse && !((HttpResponse) result).isSuccess()) {
                        mView.showMessage(((HttpResponse) result).message);
                    } else {
                        onSuccess.accept(result);
                    }
                }, throwable -> {
                    mView.hideLoading();
                    mView.showMessage(throwable.getMessage());
                }));
    }

    // 操作未成功时提示其信息
    protected void requestEdit(Flowable<HttpResponse<EditResult>> flowable, final Runnable onSuccess) {
        // Two checks apply here: the response code first through request, then EditResult.success.
        request(flowable, response -> {
            if (response.data.isSuccess()) {
                onSuccess.run();
            } else {
                mView.showMessage(response.data.getMessage());
            }
        });
    }
}
