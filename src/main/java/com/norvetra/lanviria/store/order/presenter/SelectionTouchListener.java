/*
 * Blocks touches on the event list while a pull to refresh is running, since returning true from
 * onTouch consumes the event before the list sees it.
 */
package com.norvetra.lanviria.store.order.presenter;

import android.view.MotionEvent;
import android.view.View;

final class SelectionTouchListener implements View.OnTouchListener{
    private final SelectionPresenterImpl presenter;

    private SelectionTouchListener(SelectionPresenterImpl presenter) {
        this.presenter = presenter;
    }

    static View.OnTouchListener create(SelectionPresenterImpl presenter) {
        return new SelectionTouchListener(presenter);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return presenter.refreshLayout.isRefreshing();
    }

}
