/*
 * Handles a click on a question row's check mark: it records that row as the adapter's selected
 * position and redraws every row.
 */
package com.norvetra.lanviria.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseViewHolder;

final class AnswerClickListener implements View.OnClickListener {
    private final AnswerAdapter adapter;
    private final CheckedTextView view;
    private final BaseViewHolder holder;

    private AnswerClickListener(AnswerAdapter adapter, CheckedTextView view, BaseViewHolder holder) {
        this.adapter = adapter;
        this.view = view;
        this.holder = holder;
    }

    public static View.OnClickListener create(AnswerAdapter adapter, CheckedTextView view, BaseViewHolder holder) {
        return new AnswerClickListener(adapter, view, holder);
    }

    @Override
    public void onClick(View v) {
        // This toggle is only seen briefly, because the redraw below sets the check state again
        // from selectedPosition.
        view.toggle();
        // The position is read at click time, not at bind time, so it stays right after rows above
        // it have moved.
        adapter.selectedPosition = holder.getAdapterPosition();
        // Redraws all rows so the row checked before is unchecked; clicking the same row again
        // leaves it checked, since binding reads only selectedPosition.
        adapter.notifyDataSetChanged();
    }
}
