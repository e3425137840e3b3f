/*
 * Long-click counterpart for draft rows: DraftsAdapter.onDraftLongClicked receives the captured
 * adapter and holder along with the pressed view.
 */
package com.norvetra.lanviria.user;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
    private final DraftsAdapter adapter;
    private final DraftsAdapter.DraftViewHolder holder;

    private ItemLongClickListener(DraftsAdapter draftsAdapter, DraftsAdapter.DraftViewHolder draftViewHolder) {
        this.adapter = draftsAdapter;
        this.holder = draftViewHolder;
    }

    public static View.OnLongClickListener create(DraftsAdapter draftsAdapter, DraftsAdapter.DraftViewHolder draftViewHolder) {
        return new ItemLongClickListener(draftsAdapter, draftViewHolder);
    }

    @Override
    public boolean onLongClick(View view) {
        // The handler's boolean is returned as it is, so the handler decides whether the long
        // press counts as consumed.
        return DraftsAdapter.onDraftLongClicked(adapter, holder, view);
    }
}
