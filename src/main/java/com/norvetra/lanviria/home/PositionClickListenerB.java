/*
 * Click listener that fixes a row position when it is created. On each click it calls the
 * adapter's onPositionClickB with that position and the clicked view. Instances are built only
 * through create.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class PositionClickListenerB implements View.OnClickListener {
    private final ChatMessageAdapter owner;
    private final int position;

    private PositionClickListenerB(ChatMessageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static View.OnClickListener create(ChatMessageAdapter owner, int position) {
        return new PositionClickListenerB(owner, position);
    }

    @Override
    public void onClick(View view) {
        owner.onPositionClickB(position, view);
    }
}
