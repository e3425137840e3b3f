/*
 * Provides one process-wide event bus: post pushes any object into a single serialized
 * PublishRelay, and each subscriber receives only events of the class it asks for. Events are
 * delivered on a chosen scheduler or on the Android main thread. getInstance creates the bus
 * lazily, and every subscribe overload returns a Disposable that unsubscribe can release.
 */
package com.norvetra.event.bus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 暴露RxBus事件处理机制接口
 */
public class RxBus {
    /**
     * The relay is serialized so that post may be called from several threads at once. A
     * PublishRelay hands each event only to current subscribers and never terminates, so the
     * onError and onComplete handlers below are never triggered by the relay itself.
     */
    private com.jakewharton.rxrelay2.Relay<Object> subject = null;
    private static RxBus instance = null;

    private RxBus() {
        subject = com.jakewharton.rxrelay2.PublishRelay.create().toSerialized();
    }

    //单例RxBus，保证事件总线统一性
    public static RxBus getInstance() {
        // The outer check skips locking once the bus exists, and the inner check stops two racing
        // threads from each creating a bus.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    //提供了一个新的事件,一切的事件都是从此开始
    public void post(Object o) {
        // With no subscriber the event is dropped; nothing is buffered for subscribers that arrive
        // later.
        subject.accept(o);
    }

    //根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes subclasses: subscribing to Object.class receives every event, and
        // subscribing to a superclass receives each subtype instance.
        return subject.ofType(eventType);
    }

    //判断是否有订阅者
    public boolean hasObservers() {
        return subject.hasObservers();
    }

    /**
     * The subscribe overloads that take a Scheduler deliver on it; the others always
     * deliver on the Android main thread.
     */
    public <T> Disposable subscribe(Class<T> type, Scheduler scheduler,
                                     Consumer<T> onNext) {

        return toObservable(type).observeOn(scheduler).subscribe(onNext);
    }

    public <T> Disposable subscribe(Class<T> type, Scheduler scheduler,
                                     Consumer<T> onNext, Consumer onError,
                                     Action onComplete,
                                     Consumer onSubscribe) {
        return toObservable(type).observeOn(scheduler)
                .subscribe(onNext, onError, onComplete, onSubscribe);
    }

    public <T> Disposable subscribe(Class<T> type, Scheduler scheduler,
                                     Consumer<T> onNext, Consumer onError,
                                     Action onComplete) {
        return toObservable(type).observeOn(scheduler)
                .subscribe(onNext, onError, onComplete);
    }

    public <T> Disposable subscribe(Class<T> type, Scheduler scheduler,
                                     Consumer<T> onNext, Consumer onError) {
        return toObservable(type).observeOn(scheduler).subscribe(onNext, onError);
    }

    public <T> Disposable subscribe(Class<T> type, Consumer<T> onNext) {
        return toObservable(type).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
    }

    public <T> Disposable subscribe(Class<T> type, Consumer<T> onNext, Consumer onError,
                                     Action onComplete,
                                     Consumer onSubscribe) {
        return toObservable(type).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError, onComplete, onSubscribe);
    }

    public <T> Disposable subscribe(Class<T> type, Consumer<T> onNext, Consumer onError,
                                     Action onComplete) {
        return toObservable(type).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError, onComplete);

    }

    public <T> Disposable subscribe(Class<T> type, Consumer<T> onNext, Consumer onError) {
        return toObservable(type).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    public void unsubscribe(Disposable disposable) {
        // A null or already-disposed subscription is ignored, so calling this twice does nothing
        // more.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
