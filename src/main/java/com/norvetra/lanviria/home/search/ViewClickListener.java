/*
 * Turns a section holder and the position it was bound at into a click listener. Each click
 * forwards that fixed position to the holder's onTypeClicked, which looks up the section type.
 */
package com.norvetra.lanviria.home.search;

import android.view.View;

/**
 * 点击后回调对应 ViewHolder 的 onTypeClicked。
 */
final class ViewClickListener implements View.OnClickListener {

    private final SearchAllAdapter.AllSearchViewHolder holder;
    /**
     * This is the position at bind time, and it is not updated if items move before the click.
     */
    private final int position;

    private ViewClickListener(SearchAllAdapter.AllSearchViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public static View.OnClickListener create(SearchAllAdapter.AllSearchViewHolder holder, int position) {
        return new ViewClickListener(holder, position);
    }

    @Override
    public void onClick(View v) {
        holder.onTypeClicked(position);
    }

}
