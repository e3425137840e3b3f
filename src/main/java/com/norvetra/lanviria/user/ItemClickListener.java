/*
 * Click listener for draft rows that hands the DraftsAdapter and DraftViewHolder captured at
 * creation, together with the tapped view, to DraftsAdapter.onDraftClicked.
 */
package com.norvetra.lanviria.user;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final DraftsAdapter adapter;
    private final DraftsAdapter.DraftViewHolder holder;

    private ItemClickListener(DraftsAdapter draftsAdapter, DraftsAdapter.DraftViewHolder draftViewHolder) {
        this.adapter = draftsAdapter;
        this.holder = draftViewHolder;
    }

    /**
     * Factory over the private constructor; both references are held in final fields.
     */
    public static View.OnClickListener create(DraftsAdapter draftsAdapter, DraftsAdapter.DraftViewHolder draftViewHolder) {
        return new ItemClickListener(draftsAdapter, draftViewHolder);
    }

    @Override
    public void onClick(View view) {
        DraftsAdapter.onDraftClicked(adapter, holder, view);
    }
}
