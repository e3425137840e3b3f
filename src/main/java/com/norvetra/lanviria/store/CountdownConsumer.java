/*
 * Rx consumer that casts each emitted value to Long and passes it, with the fragment and the hour
 * and minute views captured by of(), to GoodsFragment.updateCountdown; a value that is not a Long
 * throws ClassCastException.
 */
package com.norvetra.lanviria.store;

import android.widget.TextView;

final class CountdownConsumer implements io.reactivex.functions.Consumer {

    private final GoodsFragment fragment;
    private final TextView hourView, minuteView;

    private CountdownConsumer(GoodsFragment fragment, TextView hourView, TextView minuteView) {
        this.fragment = fragment;
        this.hourView = hourView;
        this.minuteView = minuteView;
    }

    public static io.reactivex.functions.Consumer of(GoodsFragment fragment, TextView hourView, TextView minuteView) {
        return new CountdownConsumer(fragment, hourView, minuteView);
    }

    @Override
    public void accept(Object value) throws Exception {
        GoodsFragment.updateCountdown(fragment, hourView, minuteView, (Long) value);
    }
}
