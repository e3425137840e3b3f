package com.norvetra.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base class. In principle we never should use this Presenter directly,
 * but only instances (extending this class) that implements the specific methods
 * of each screen.
 * 功能:
 * 实现attachView、detachView、addSubscription、destroy
 * 1.每一个BasePresenter子类使用RxJava时，通过addSubscription向CompositeDisposable内添加Disposable
 * 2.当detachView执行时，这些Disposable就会被撤销（自动释放资源）
 */
public abstract class BasePresenter<T extends MvpView> implements MvpPresenter<T> {


    /**
     * Null whenever no view is attached. getView() returns it unchecked, so callers should test
     * isViewAttached() first or use checkViewAttached().
     */
    private T view;
     public CompositeDisposable disposables;


    public BasePresenter() {
        disposables = new CompositeDisposable();

    }

    @Override
    public void attachView(T mvpView) {
        view = mvpView;
    }

    @Override
    public void detachView() {
        view = null;
        // The view is cleared before disposal. Once disposed, RxJava disposes anything added later
        // at once, so this presenter cannot take new subscriptions after detaching.
        destroy();
    }

    @Override
    public void addSubscription(Disposable subscription) {
        disposables.add(subscription);
    }

    @Override
    public void destroy() {
        unsubscribe();
    }

    /**
     * 是否与View建立连接
     */
    public boolean isViewAttached() {
        return view != null;
    }

    public T getView() {
        return view;
    }

    public void checkViewAttached() {
        if (!isViewAttached()) throw new ViewNotAttachedException();
    }

    public void unsubscribe() {
        // The guard makes repeated detach or destroy calls harmless, because an already disposed
        // container is skipped.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables.clear();
        }
    }


    /**
     * 未绑定View时抛出的异常
     */
    public static class ViewNotAttachedException extends RuntimeException {
        public ViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before" + " requesting data to the Presenter");
        }
    }

}
