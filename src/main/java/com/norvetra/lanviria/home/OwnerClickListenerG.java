/*
 * Stateless click forwarder that passes each click on its view, unchanged, to the owning
 * ChatMessageAdapter's handleOwnerClickG, keeping the click logic in the adapter.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class OwnerClickListenerG implements View.OnClickListener {
    private final ChatMessageAdapter owner;

    private OwnerClickListenerG(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ChatMessageAdapter owner) {
        return new OwnerClickListenerG(owner);
    }

    @Override
    public void onClick(View view) {
        owner.handleOwnerClickG(view);
    }
}
