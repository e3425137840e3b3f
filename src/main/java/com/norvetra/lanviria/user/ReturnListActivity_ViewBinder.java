/*
 * Lets ButterKnife bind ReturnListActivity. bind forwards finder, target and source to
 * bindActivity, which returns a new ReturnListActivityBinder as the activity's Unbinder.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReturnListActivity_ViewBinder implements ViewBinder<ReturnListActivity> {
    @Override
    public Unbinder bind(Finder finder, ReturnListActivity target, Object source) {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, ReturnListActivity target, Object source) {
        return new ReturnListActivityBinder<>(target, finder, source);
    }
}
