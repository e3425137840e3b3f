/*
 * Click listener for one pagination row, holding its adapter and holder and forwarding each click
 * to PaginationAdapter2.onLabelClick, which reads the holder's current position.
 */
package com.norvetra.lanviria.home.adapter;

import android.view.View;

final class PaginationClickListener2 implements View.OnClickListener {
    private final PaginationAdapter2 adapter;
    private final PaginationAdapter2.PageHolder holder;

    private PaginationClickListener2(PaginationAdapter2 adapter, PaginationAdapter2.PageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(PaginationAdapter2 adapter, PaginationAdapter2.PageHolder holder) {
        return new PaginationClickListener2(adapter, holder);
    }

    @Override
    public void onClick(View v) {
        PaginationAdapter2.onLabelClick(adapter, holder, v);
    }
}
