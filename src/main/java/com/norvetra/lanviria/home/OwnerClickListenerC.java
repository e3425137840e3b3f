/*
 * Stateless click forwarder that passes each click on its view, unchanged, to the owning
 * ChatMessageAdapter's handleOwnerClickC, keeping the click logic in the adapter.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class OwnerClickListenerC implements View.OnClickListener {
    private final ChatMessageAdapter owner;

    private OwnerClickListenerC(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ChatMessageAdapter owner) {
        return new OwnerClickListenerC(owner);
    }

    @Override
    public void onClick(View view) {
        owner.handleOwnerClickC(view);
    }
}
