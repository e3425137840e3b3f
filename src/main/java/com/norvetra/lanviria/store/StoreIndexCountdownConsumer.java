/*
 * Feeds each value from an RxJava stream to StoreIndexFragment.onCountdownTick, along with the
 * fragment and the hour, minute and second views fixed at creation, so that one stream drives all
 * three views.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import io.reactivex.functions.Consumer;

final class StoreIndexCountdownConsumer implements Consumer {

    private final StoreIndexFragment fragment;
    private final View hourView;
    private final View minuteView;
    private final View secondView;

    private StoreIndexCountdownConsumer(StoreIndexFragment fragment, View hourView, View minuteView, View secondView) {
        this.fragment = fragment;
        this.hourView = hourView;
        this.minuteView = minuteView;
        this.secondView = secondView;
    }

    public static Consumer of(StoreIndexFragment fragment, View hourView, View minuteView, View secondView) {
        return new StoreIndexCountdownConsumer(fragment, hourView, minuteView, secondView);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Each emission must be a Long; any other type fails the cast with ClassCastException.
        StoreIndexFragment.onCountdownTick(fragment, hourView, minuteView, secondView, (Long) o);
    }
}
