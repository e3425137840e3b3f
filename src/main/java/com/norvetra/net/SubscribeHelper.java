/*
 * Singleton that wires an Observable request to a LoadingObserver. Each method applies one
 * RxTransformers variant bound to a lifecycle state or event and its PublishSubject, then
 * registers the matching DismissConsumer so loading is shown at subscription when flag is true.
 * Finally it subscribes callback, which starts the request. The three LifecycleState methods and
 * the three LifecycleEvent methods differ only in the transformer and consumer they use.
 */
package com.norvetra.net;

import com.norvetra.base.LifecycleState;
import com.norvetra.event.bus.LifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SubscribeHelper {

    private SubscribeHelper() {
    }

    /**
     * SingletonHolder is initialised on the first call, so the instance is created lazily, and JVM
     * class initialisation guarantees it is created only once, even across threads.
     */
    public static SubscribeHelper getInstance() {
        return SubscribeHelper.SingletonHolder.INSTANCE;
    }

    public void subscribeBase(Observable observable, boolean flag, LoadingObserver callback, LifecycleState state, PublishSubject<LifecycleState> stateE) {
        // compose runs first so the transformer wraps the source; doOnSubscribe then fires when
        // the chain is subscribed, before any item reaches callback.
        observable.compose(RxTransformers.bindResult(state, stateE))
                .doOnSubscribe(DismissConsumer1.create(flag, callback))
                .subscribe(callback);
    }

    public void subscribeEvent(Observable observable, boolean flag, LoadingObserver callback, LifecycleEvent state, PublishSubject<LifecycleEvent> stateE) {
        // Same wiring as subscribeBase, but bound to a LifecycleEvent through bindResultOnEvent
        // and paired with DismissConsumer2.
        observable.compose(RxTransformers.bindResultOnEvent(state, stateE))
                .doOnSubscribe(DismissConsumer2.create(flag, callback))
                .subscribe(callback);
    }

    public void subscribeBaseLite(Observable observable, boolean flag, LoadingObserver callback, LifecycleState state, PublishSubject<LifecycleState> stateE) {
        // Uses bindResult2 with DismissConsumer3; otherwise identical to subscribeBase.
        observable.compose(RxTransformers.bindResult2(state, stateE))
                .doOnSubscribe(DismissConsumer3.create(flag, callback))
                .subscribe(callback);

    }

    public void subscribeEventLite(Observable observable, boolean flag, LoadingObserver callback, LifecycleEvent state, PublishSubject<LifecycleEvent> stateE) {
        // LifecycleEvent counterpart of subscribeBaseLite, using bindResult2OnEvent and
        // DismissConsumer4.
        observable.compose(RxTransformers.bindResult2OnEvent(state, stateE))
                .doOnSubscribe(DismissConsumer4.create(flag, callback))
                .subscribe(callback);

    }

    public void subscribeBaseAlt(Observable observable, boolean flag, LoadingObserver callback, LifecycleState state, PublishSubject<LifecycleState> stateE) {
        // Uses bindResult3 with DismissConsumer5; otherwise identical to subscribeBase.
        observable.compose(RxTransformers.bindResult3(state, stateE))
                .doOnSubscribe(DismissConsumer5.create(flag, callback))
                .subscribe(callback);

    }

    public void subscribeEventAlt(Observable observable, boolean flag, LoadingObserver callback, LifecycleEvent state, PublishSubject<LifecycleEvent> stateE) {
        // LifecycleEvent counterpart of subscribeBaseAlt, using bindResult3OnEvent and
        // DismissConsumer6.
        observable.compose(RxTransformers.bindResult3OnEvent(state, stateE))
                .doOnSubscribe(DismissConsumer6.create(flag, callback))
                .subscribe(callback);

    }

    private static class SingletonHolder {
        private static final SubscribeHelper INSTANCE = new SubscribeHelper();
    }
}
