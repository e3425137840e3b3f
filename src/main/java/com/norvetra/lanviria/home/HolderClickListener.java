/*
 * Click listener that captures an adapter, a row position and that row's view holder when it is
 * created. Each click is forwarded with those captured values to ChatMessageAdapter.onHolderClick.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class HolderClickListener implements View.OnClickListener {
    private final ChatMessageAdapter owner;
    private final int position;
    private final ChatMessageAdapter.MessageViewHolder holder;

    private HolderClickListener(ChatMessageAdapter owner, int position, ChatMessageAdapter.MessageViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static View.OnClickListener create(ChatMessageAdapter owner, int position, ChatMessageAdapter.MessageViewHolder holder) {
        return new HolderClickListener(owner, position, holder);
    }

    @Override
    public void onClick(View view) {
        owner.onHolderClick(position, holder, view);
    }
}
