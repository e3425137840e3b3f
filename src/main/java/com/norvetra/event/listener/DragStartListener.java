/*
 * A single callback that receives the ViewHolder of the row whose handle was pressed.
 */
package com.norvetra.event.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a list row's drag handle is pressed, so the drag can start.
 */
public interface DragStartListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
