/*
 * Stateless click forwarder that passes each click on its view, unchanged, to the owning
 * ChatMessageAdapter's handleOwnerClick, keeping the click logic in the adapter.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class OwnerClickListener implements View.OnClickListener {
    private final ChatMessageAdapter owner;

    private OwnerClickListener(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ChatMessageAdapter owner) {
        return new OwnerClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.handleOwnerClick(view);
    }
}
