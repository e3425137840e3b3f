/*
 * Stateless click forwarder that passes each click on its view, unchanged, to the owning
 * ChatMessageAdapter's handleOwnerClickF, keeping the click logic in the adapter.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class OwnerClickListenerF implements View.OnClickListener {
    private final ChatMessageAdapter owner;

    private OwnerClickListenerF(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ChatMessageAdapter owner) {
        return new OwnerClickListenerF(owner);
    }

    @Override
    public void onClick(View view) {
        owner.handleOwnerClickF(view);
    }
}
