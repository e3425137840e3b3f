/*
 * Handles a tap on one pagination title. It keeps the adapter and the position the row was bound
 * at, and forwards both with the tapped view to PaginationAdapter.notifyPageClick.
 */
package com.norvetra.lanviria.home.adapter;

import android.view.View;

final class PaginationClickListener implements View.OnClickListener {

    private final PaginationAdapter owner;
    private final int position;

    private PaginationClickListener(PaginationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PaginationAdapter.notifyPageClick(owner, position, view);
    }
    public static View.OnClickListener create(PaginationAdapter owner, int position) {
        return new PaginationClickListener(owner, position);
    }
}
