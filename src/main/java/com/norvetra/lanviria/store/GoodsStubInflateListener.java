/*
 * ViewStub inflate callback that forwards the stub and the view it inflated into to
 * GoodsFragment.onStubInflate, along with the fragment captured by of().
 */
package com.norvetra.lanviria.store;

import android.view.View;
import android.view.ViewStub;

final class GoodsStubInflateListener implements ViewStub.OnInflateListener {

    private final GoodsFragment fragment;

    private GoodsStubInflateListener(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    public static ViewStub.OnInflateListener of(GoodsFragment fragment) {
        return new GoodsStubInflateListener(fragment);
    }

    @Override
    public void onInflate(ViewStub stub, View view) {
        GoodsFragment.onStubInflate(fragment, stub, view);
    }
}
