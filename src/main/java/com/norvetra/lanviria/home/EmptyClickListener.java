/*
 * Supplies one shared click listener that does nothing, so views become clickable without any
 * action.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    private static final EmptyClickListener INSTANCE = new EmptyClickListener();

    private EmptyClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override public void onClick(View v) {
    }
}
