/*
 * Adapts the fragment's tickTimer to an RxJava Consumer by casting each emitted item to Long; an
 * item of any other type fails with ClassCastException inside accept.
 */
package com.norvetra.lanviria.home.fragment;

import io.reactivex.functions.Consumer;

final class HomeVideoLeftTickConsumer implements Consumer {
    private final HomeVideoLeftFragment fragment;

    private HomeVideoLeftTickConsumer(HomeVideoLeftFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(HomeVideoLeftFragment fragment) {
        return new HomeVideoLeftTickConsumer(fragment);
    }

    @Override
    public void accept(Object l) throws Exception {
        fragment.tickTimer((Long) l);
    }
}
