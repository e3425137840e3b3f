/*
 * Stateless click forwarder that passes each click on its view, unchanged, to the owning
 * ChatMessageAdapter's handleOwnerClickE, keeping the click logic in the adapter.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class OwnerClickListenerE implements View.OnClickListener {
    private final ChatMessageAdapter owner;

    private OwnerClickListenerE(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ChatMessageAdapter owner) {
        return new OwnerClickListenerE(owner);
    }

    @Override
    public void onClick(View view) {
        owner.handleOwnerClickE(view);
    }
}
