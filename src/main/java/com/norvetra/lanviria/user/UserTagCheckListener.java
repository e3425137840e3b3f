package com.norvetra.lanviria.user;

import android.widget.CompoundButton;

/**
 * Forwards a check change to DraftsAdapter.access$3800 with the adapter and DraftViewHolder
 * captured at creation, plus the button and its new state.
 */
final class UserTagCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final DraftsAdapter adapter;
    private final DraftsAdapter.DraftViewHolder tag;

    private UserTagCheckListener(DraftsAdapter adapter, DraftsAdapter.DraftViewHolder tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    public static CompoundButton.OnCheckedChangeListener create(DraftsAdapter adapter, DraftsAdapter.DraftViewHolder tag) {
        return new UserTagCheckListener(adapter, tag);
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DraftsAdapter.access$3800(this.adapter, this.tag, compoundButton, z);
    }
}
