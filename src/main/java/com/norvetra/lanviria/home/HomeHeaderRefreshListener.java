/*
 * Adapts the refresh header's expand events to a fragment: each header move, with its offset,
 * end-of-action flag, direction and current position, is passed unchanged to
 * BaseHomeFragment.onHeaderRefreshEvent. Instances come only from create.
 */
package com.norvetra.lanviria.home;

import com.norvetra.widget.HomeLoadingExpendRefreshHeaderView;

final class HomeHeaderRefreshListener implements HomeLoadingExpendRefreshHeaderView.ExpendEventListener {

    private final BaseHomeFragment fragment;

    private HomeHeaderRefreshListener(BaseHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static HomeLoadingExpendRefreshHeaderView.ExpendEventListener create(BaseHomeFragment fragment) {
        return new HomeHeaderRefreshListener(fragment);
    }

    @Override
    public void onHeaderMove(int offset, boolean endAction, boolean isOrientationUp, int currentPos) {
        fragment.onHeaderRefreshEvent(offset, endAction, isOrientationUp, currentPos);
    }
}
