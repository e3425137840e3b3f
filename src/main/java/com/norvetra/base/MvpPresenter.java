package com.norvetra.base;

import io.reactivex.disposables.Disposable;

/**
 * Every presenter in the app must either implement this interface or extend BasePresenter
 * indicating the MvpView type that wants to be attached with.
 */
public interface MvpPresenter<T extends MvpView> {

    /**
     * Set or attach the view to this presenter
     */
    void attachView(T mvpView);

    /**
     * Will be called if the view has been destroyed. When this method is
     * called the presenter should release any resources it holds.
     *
     * 解除View的绑定
     */
    void detachView();

    /**
     * Registers an Rx subscription with the presenter, so that destroy() can dispose it when the
     * view is detached.
     */
    void addSubscription(Disposable subscription);

    /**
     * detach 的时候 执行必须
     */
    void destroy();


}
