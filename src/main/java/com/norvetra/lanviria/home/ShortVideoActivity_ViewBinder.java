/*
 * Implements Butter Knife's ViewBinder for ShortVideoActivity, returning a
 * ShortVideoActivity_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShortVideoActivity_ViewBinder implements ViewBinder<ShortVideoActivity> {
    @Override
    public Unbinder bind(Finder finder, ShortVideoActivity target, Object source) {
        return new ShortVideoActivity_ViewBinding<>(target, finder, source);
    }
}
