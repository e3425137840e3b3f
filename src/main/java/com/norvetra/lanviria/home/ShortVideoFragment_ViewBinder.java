/*
 * Implements Butter Knife's ViewBinder for ShortVideoFragment, returning a
 * ShortVideoFragment_ViewBinding built from target, finder and source.
 */
package com.norvetra.lanviria.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShortVideoFragment_ViewBinder implements ViewBinder<ShortVideoFragment> {
    @Override
    public Unbinder bind(Finder finder, ShortVideoFragment target, Object source) {
        return new ShortVideoFragment_ViewBinding<>(target, finder, source);
    }
}
