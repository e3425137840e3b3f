/*
 * RxJava Consumer that forwards each emitted item, untyped, to the static
 * FellowFragment.onLoadResult, together with the fragment it was built for.
 */
package com.norvetra.lanviria.mall;

import io.reactivex.functions.Consumer;

final class FellowLoadConsumer implements Consumer {
    private final FellowFragment fragment;

    private FellowLoadConsumer(FellowFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(FellowFragment fragment) {
        return new FellowLoadConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        FellowFragment.onLoadResult(fragment, o);
    }
}
