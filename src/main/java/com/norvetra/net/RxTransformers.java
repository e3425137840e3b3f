/*
 * Builds RxJava transformers that unwrap a server response envelope, stop a request when a chosen
 * lifecycle signal is published, and move work between threads. Each bind method filters its
 * PublishSubject for one LifecycleState or LifecycleEvent and uses the result as the takeUntil
 * stop signal. The result variants also check the envelope's code, emitting only its payload on
 * 200 and an ApiException otherwise. The three envelope types differ only in the getter used for
 * the payload and in whether the error carries the message or the code. Items and errors arrive on
 * the Android main thread, so an observer that touches views, like LoadingObserver, can be used
 * directly.
 */
package com.norvetra.net;

import android.support.annotation.NonNull;

import com.norvetra.base.LifecycleState;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.model.HttpResult3;
import com.norvetra.event.bus.LifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 网络请求完成并处理失败和结果的Transformers
 */
public class RxTransformers {

    /**
     * Only the lifecycle cut-off is applied here, with no envelope handling or threading. Items
     * pass through unchanged until the subject publishes a state equal to lifecycleState; the
     * upstream is then disposed and the downstream completes. A PublishSubject replays nothing, so
     * a state published before subscription does not stop the stream.
     */
    @NonNull
    public <T> ObservableTransformer<T, T> bindUntilEvent(@NonNull final LifecycleState lifecycleState, final io.reactivex.subjects.PublishSubject<LifecycleState> lifecycle){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@io.reactivex.annotations.NonNull Observable<T> upstream) {
                return upstream.takeUntil(lifecycle.filter(new Predicate<LifecycleState>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull LifecycleState state) throws Exception {
                        return state.equals(lifecycleState);
                    }
                }));
            }
        };
    }

    /**
     * Each HttpResult is flat-mapped to its data or to an error. One non-200 response therefore
     * ends the whole stream with onError, and later envelopes are not examined.
     */
    public static <T> ObservableTransformer<HttpResult<T>, T> bindResult(final LifecycleState lifecycleState, final io.reactivex.subjects.PublishSubject<LifecycleState> lifecycle){
        return new ObservableTransformer<HttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(@io.reactivex.annotations.NonNull Observable<HttpResult<T>> upstream) {
                Observable<LifecycleState> outSignal= lifecycle.filter(new Predicate<LifecycleState>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull LifecycleState state) throws Exception {
                        // Only states equal to lifecycleState pass. Every other state the subject
                        // publishes is ignored, and the request keeps running through them.
                        return state.equals(lifecycleState);
                    }
                });
                return upstream
                        .flatMap(new Function<HttpResult<T>, ObservableSource<? extends T>>() {
                            @Override
                            public ObservableSource<? extends T> apply(@io.reactivex.annotations.NonNull HttpResult<T> httpResult) throws Exception {
                                // Example: code 200 with data d emits d, then the inner source
                                // completes. Code 500 with message m yields ApiException(m), which
                                // LoadingObserver.onError shows as m.
                                if (httpResult.getCode() == 200){
                                    return RxTransformers.justValue(httpResult.getData());
                                }else{
                                    return Observable.error(new ApiException(httpResult.getMessage()));
                                }
                            }
                        })
                        .takeUntil(outSignal)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same pipeline as bindResult, but the stop signal is a LifecycleEvent taken from a subject of
     * events instead of a LifecycleState.
     */
    public static <T> ObservableTransformer<HttpResult<T>, T> bindResultOnEvent(final LifecycleEvent lifecycleEvent, final io.reactivex.subjects.PublishSubject<LifecycleEvent> lifecycle){
        return new ObservableTransformer<HttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(@io.reactivex.annotations.NonNull Observable<HttpResult<T>> upstream) {
                Observable<LifecycleEvent> outSignal= lifecycle.filter(new Predicate<LifecycleEvent>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull LifecycleEvent event) throws Exception {
                        // Matches by equals against the event captured when the transformer was
                        // created.
                        return event.equals(lifecycleEvent);
                    }
                });
                return upstream
                        .flatMap(new Function<HttpResult<T>, ObservableSource<? extends T>>() {
                            @Override
                            public ObservableSource<? extends T> apply(@io.reactivex.annotations.NonNull HttpResult<T> httpResult) throws Exception {
                                if (httpResult.getCode() == 200){
                                    return RxTransformers.justValue(httpResult.getData());
                                }else{
                                    return Observable.error(new ApiException(httpResult.getMessage()));
                                }
                            }
                        })
                        .takeUntil(outSignal)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Reads the payload through getDatas. On a non-200 code it builds the ApiException from the
     * numeric code rather than from a message, so the text an observer shows depends on how
     * ApiException turns that code into a message.
     */
    public static <T> ObservableTransformer<HttpResult2<T>, T> bindResult2(final LifecycleState lifecycleState, final io.reactivex.subjects.PublishSubject<LifecycleState> lifecycle){
        return new ObservableTransformer<HttpResult2<T>, T>() {
            @Override
            public ObservableSource<T> apply(@io.reactivex.annotations.NonNull Observable<HttpResult2<T>> upstream) {
                Observable<LifecycleState> outSignal= lifecycle.filter(new Predicate<LifecycleState>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull LifecycleState state) throws Exception {
                        return state.equals(lifecycleState);
                    }
                });
                return upstream
                        .flatMap(new Function<HttpResult2<T>, ObservableSource<? extends T>>() {
                            @Override
                            public ObservableSource<? extends T> apply(@io.reactivex.annotations.NonNull HttpResult2<T> httpResult) throws Exception {
                                // Example: a non-200 code c produces ApiException(c). A code of
                                // exactly 200 emits the getDatas value, and nothing else in the
                                // envelope is checked.
                                if (httpResult.getCode() == 200){
                                    return RxTransformers.justValue(httpResult.getDatas());
                                }else{
                                    return Observable.error(new ApiException(httpResult.getCode()));
                                }
                            }
                        })
                        .takeUntil(outSignal)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Combines the HttpResult2 handling of bindResult2 with the LifecycleEvent stop signal of
     * bindResultOnEvent.
     */
    public static <T> ObservableTransformer<HttpResult2<T>, T> bindResult2OnEvent(final LifecycleEvent lifecycleEvent, final io.reactivex.subjects.PublishSubject<LifecycleEvent> lifecycle){
        return new ObservableTransformer<HttpResult2<T>, T>() {
            @Override
            public ObservableSource<T> apply(@io.reactivex.annotations.NonNull Observable<HttpResult2<T>> upstream) {
                Observable<LifecycleEvent> outSignal= lifecycle.filter(new Predicate<LifecycleEvent>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull LifecycleEvent event) throws Exception {
                        return event.equals(lifecycleEvent);
                    }
                });
                return upstream
                        .flatMap(new Function<HttpResult2<T>, ObservableSource<? extends T>>() {
                            @Override
                            public ObservableSource<? extends T> apply(@io.reactivex.annotations.NonNull HttpResult2<T> httpResult) throws Exception {
                                if (httpResult.getCode() == 200){
                                    return RxTransformers.justValue(httpResult.getDatas());
                                }else{
                                    return Observable.error(new ApiException(httpResult.getCode()));
                                }
                            }
                        })
                        .takeUntil(outSignal)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same as bindResult but for HttpResult3, whose payload is read with getDatas; the error still
     * carries the server message.
     */
    public static <T> ObservableTransformer<HttpResult3<T>, T> bindResult3 (final LifecycleState lifecycleState, final io.reactivex.subjects.PublishSubject<LifecycleState> lifecycle){
        return new ObservableTransformer<HttpResult3<T>, T>() {
            @Override
            public ObservableSource<T> apply(@io.reactivex.annotations.NonNull Observable<HttpResult3<T>> upstream) {
                Observable<LifecycleState> outSignal= lifecycle.filter(new Predicate<LifecycleState>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull LifecycleState state) throws Exception {
                        return state.equals(lifecycleState);
                    }
                });
                return upstream
                        .flatMap(new Function<HttpResult3<T>, ObservableSource<? extends T>>() {
                            @Override
                            public ObservableSource<? extends T> apply(@io.reactivex.annotations.NonNull HttpResult3<T> httpResult) throws Exception {
                                // Only the code decides success; a 200 envelope is passed on
                                // whatever its message field holds.
                                if (httpResult.getCode() == 200){
                                    return RxTransformers.justValue(httpResult.getDatas());
                                }else{
                                    return Observable.error(new ApiException(httpResult.getMessage()));
                                }
                            }
                        })
                        .takeUntil(outSignal)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * HttpResult3 handling with a LifecycleEvent stop signal; otherwise the same as bindResult3.
     */
    public static <T> ObservableTransformer<HttpResult3<T>, T> bindResult3OnEvent (final LifecycleEvent lifecycleEvent, final io.reactivex.subjects.PublishSubject<LifecycleEvent> lifecycle){
        return new ObservableTransformer<HttpResult3<T>, T>() {
            @Override
            public ObservableSource<T> apply(@io.reactivex.annotations.NonNull Observable<HttpResult3<T>> upstream) {
                Observable<LifecycleEvent> outSignal= lifecycle.filter(new Predicate<LifecycleEvent>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull LifecycleEvent event) throws Exception {
                        return event.equals(lifecycleEvent);
                    }
                });
                return upstream
                        .flatMap(new Function<HttpResult3<T>, ObservableSource<? extends T>>() {
                            @Override
                            public ObservableSource<? extends T> apply(@io.reactivex.annotations.NonNull HttpResult3<T> httpResult) throws Exception {
                                if (httpResult.getCode() == 200){
                                    // As in bindResult3, the message rather than the code goes
                                    // into the ApiException.
                                    return RxTransformers.justValue(httpResult.getDatas());
                                }else{
                                    return Observable.error(new ApiException(httpResult.getMessage()));
                                }
                            }
                        })
                        .takeUntil(outSignal)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    // Emits the given value once, then completes
    private static <T> Observable<T> justValue(final T value) {
        // RxJava 2 forbids null items, so a null payload is not emitted. The emitter reports a
        // NullPointerException instead, the following onComplete is ignored, and a LoadingObserver
        // then shows its generic failure message.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(value);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }
}
