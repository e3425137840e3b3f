/*
 * Lets ButterKnife bind ReturnListFragment. bind forwards finder, target and source to
 * bindFragment, which returns a new ReturnListFragmentBinder as the fragment's Unbinder.
 */
package com.norvetra.lanviria.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReturnListFragment_ViewBinder implements ViewBinder<ReturnListFragment> {
    @Override
    public Unbinder bind(Finder finder, ReturnListFragment target, Object source) {
        return bindFragment(finder, target, source);
    }

    public Unbinder bindFragment(Finder finder, ReturnListFragment target, Object source) {
        return new ReturnListFragmentBinder<>(target, finder, source);
    }
}
