/*
 * DragCallback calls highlight when a gesture starts and clearHighlight when it ends.
 */
package com.norvetra.helper;

/**
 * A row that shows when it is being dragged.
 */
public interface ItemTouchViewHolder {

    void highlight();

    void clearHighlight();
}
