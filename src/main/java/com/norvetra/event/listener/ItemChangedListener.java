/*
 * A single callback carrying the adapter position of the changed item.
 */
package com.norvetra.event.listener;

/**
 * Told which list item changed, so a wrapping adapter can refresh it.
 */
public interface ItemChangedListener {

    void onItemChanged(int position);
}
