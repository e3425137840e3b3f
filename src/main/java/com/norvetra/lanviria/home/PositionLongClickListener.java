/*
 * Long-click listener that holds a row position and returns the adapter's onPositionLongClick
 * result for it. That result decides whether the long press is consumed or passed on to other
 * handlers.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class PositionLongClickListener implements View.OnLongClickListener {
    private final ChatMessageAdapter owner;
    private final int position;

    private PositionLongClickListener(ChatMessageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static View.OnLongClickListener create(ChatMessageAdapter owner, int position) {
        return new PositionLongClickListener(owner, position);
    }

    @Override
    public boolean onLongClick(View view) {
        return owner.onPositionLongClick(position, view);
    }
}
