/*
 * Declares a lazily loaded fragment base whose subclasses accept a list of items to show.
 */
package com.norvetra.lanviria.home;

import com.norvetra.base.BaseLazyFragment;

import java.util.List;

public abstract class HomeListBase<T> extends BaseLazyFragment {

    public abstract void setItems(List<T> items);
}
