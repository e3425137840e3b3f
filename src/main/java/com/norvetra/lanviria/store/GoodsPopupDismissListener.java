/*
 * PopupWindow dismiss callback that passes the fragment and the CompositeDisposable captured by
 * of() to GoodsFragment.onPopupDismiss each time the popup closes, which ties that disposable
 * container to the popup's closing.
 */
package com.norvetra.lanviria.store;

import android.widget.PopupWindow;

final class GoodsPopupDismissListener implements PopupWindow.OnDismissListener {

    private final GoodsFragment fragment;
    private final io.reactivex.disposables.CompositeDisposable disposable;

    private GoodsPopupDismissListener(GoodsFragment fragment, io.reactivex.disposables.CompositeDisposable disposable) {
        this.fragment = fragment;
        this.disposable = disposable;
    }

    public static PopupWindow.OnDismissListener of(GoodsFragment fragment, io.reactivex.disposables.CompositeDisposable disposable) {
        return new GoodsPopupDismissListener(fragment, disposable);
    }

    @Override
    public void onDismiss() {
        GoodsFragment.onPopupDismiss(fragment, disposable);

    }
}
