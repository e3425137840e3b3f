/*
 * Long-click listener that holds a row position and returns the adapter's onPositionLongClickB
 * result for it. That boolean decides whether the long press is consumed or left for other
 * handlers.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class PositionLongClickListenerB implements View.OnLongClickListener {
    private final ChatMessageAdapter owner;
    private final int position;

    private PositionLongClickListenerB(ChatMessageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static View.OnLongClickListener create(ChatMessageAdapter owner, int position) {
        return new PositionLongClickListenerB(owner, position);
    }

    @Override
    public boolean onLongClick(View view) {
        return owner.onPositionLongClickB(position, view);
    }
}
