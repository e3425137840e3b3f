/*
 * Stateless click forwarder that passes each click on its view, unchanged, to the owning
 * ChatMessageAdapter's handleOwnerClickB, keeping the click logic in the adapter.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class OwnerClickListenerB implements View.OnClickListener {
    private final ChatMessageAdapter owner;

    private OwnerClickListenerB(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ChatMessageAdapter owner) {
        return new OwnerClickListenerB(owner);
    }

    @Override
    public void onClick(View view) {
        owner.handleOwnerClickB(view);
    }
}
