/*
 * Gives subclasses one shared CompositeDisposable for their RxJava subscriptions, which release()
 * disposes together, but only if it is not already disposed.
 */
package com.norvetra.lanviria.model.manager;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseManager {
    /**
     * 事件集合
     */
    public CompositeDisposable _disposables = new CompositeDisposable();

    public void release() {
        if (_disposables != null && !_disposables.isDisposed()) {
            _disposables.dispose();// 取消所有正在执行的订阅
            _disposables.clear();
        }
    }
}
