/*
 * Handles a tap on a page row. It stores the row's layout position as the adapter's currentPage
 * and redraws every row so the selected icon moves. It then passes that zero-based position to the
 * OnPageSelectedListener, if one is set.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class PaginationClickListener implements View.OnClickListener {

    private final PaginationAdapter adapter;
    private final PaginationAdapter.PageViewHolder holder;

    private PaginationClickListener(PaginationAdapter adapter, PaginationAdapter.PageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(PaginationAdapter adapter, PaginationAdapter.PageViewHolder holder) {
        return new PaginationClickListener(adapter, holder);
    }

    @Override
    public void onClick(View view) {
        adapter.currentPage = holder.getLayoutPosition();
        adapter.notifyDataSetChanged();
        if (adapter.pageListener != null) {
            adapter.pageListener.onPageSelected(holder.getLayoutPosition());
        }
    }
}
