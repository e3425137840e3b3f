/*
 * Single shared, stateless long-click listener whose result is whatever
 * DynamicShareAdapter.consumeLongClick returns for the pressed view.
 */
package com.norvetra.lanviria.user;

import android.view.View;

final class ConsumeShareLongClickListener implements View.OnLongClickListener {
    private static final ConsumeShareLongClickListener INSTANCE = new ConsumeShareLongClickListener();

    private ConsumeShareLongClickListener() {
    }

    public static View.OnLongClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onLongClick(View view) {
        return DynamicShareAdapter.consumeLongClick(view);
    }
}
