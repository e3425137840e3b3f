/*
 * A single shared click listener, reached through getInstance(), that opens the login screen via
 * SkipHelper whenever a view it is attached to is clicked.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.util.common.SkipHelper;

final class LoginClickListener implements View.OnClickListener {

    private final static LoginClickListener INSTANCE = new LoginClickListener();

    private LoginClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        SkipHelper.openLoginFromAppContext();
    }
}
