/*
 * Stateless long-click listener kept as one shared instance; it defers to
 * CommentAdapter2.consumeLongClick, which always returns true, so every long press counts as
 * handled.
 */
package com.norvetra.lanviria.user;

import android.view.View;

final class ConsumeLongClickListener implements View.OnLongClickListener {
    private static final ConsumeLongClickListener INSTANCE = new ConsumeLongClickListener();

    private ConsumeLongClickListener() {
    }

    public static View.OnLongClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onLongClick(View view) {
        return CommentAdapter2.consumeLongClick(view);
    }
}
