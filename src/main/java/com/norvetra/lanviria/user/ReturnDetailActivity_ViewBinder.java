/*
 * Lets ButterKnife bind ReturnDetailActivity. bind passes its finder, target and source to
 * bindActivity, which returns a new ReturnDetailBinder as the Unbinder for that activity.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReturnDetailActivity_ViewBinder implements ViewBinder<ReturnDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, ReturnDetailActivity target, Object source) {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, ReturnDetailActivity target, Object source) {
        return new ReturnDetailBinder<>(target, finder, source);
    }
}
