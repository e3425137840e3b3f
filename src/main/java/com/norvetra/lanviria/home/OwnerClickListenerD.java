/*
 * Stateless click forwarder that passes each click on its view, unchanged, to the owning
 * ChatMessageAdapter's handleOwnerClickD, keeping the click logic in the adapter.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class OwnerClickListenerD implements View.OnClickListener {
    private final ChatMessageAdapter owner;

    private OwnerClickListenerD(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ChatMessageAdapter owner) {
        return new OwnerClickListenerD(owner);
    }

    @Override
    public void onClick(View view) {
        owner.handleOwnerClickD(view);
    }
}
