/*
 * Click listener that fixes a row position when it is created. On each click it calls the
 * adapter's bindLongClick with that position and the clicked view. The private constructor means
 * create is the only way to build one.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {
    private final ChatMessageAdapter owner;
    private final int position;

    private PositionClickListener(ChatMessageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static View.OnClickListener create(ChatMessageAdapter owner, int position) {
        return new PositionClickListener(owner, position);
    }

    @Override
    public void onClick(View view) {
        owner.bindLongClick(position, view);
    }
}
