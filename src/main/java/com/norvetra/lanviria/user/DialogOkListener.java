/*
 * Click listener that pairs a NewChatHtmlActivity with an AlertDialog and, on each click, passes
 * both plus the clicked view to the static NewChatHtmlActivity.onOkClicked.
 */
package com.norvetra.lanviria.user;

import android.app.AlertDialog;
import android.view.View;

final class DialogOkListener implements View.OnClickListener {
    private final NewChatHtmlActivity activity;
    private final AlertDialog dialog;

    private DialogOkListener(NewChatHtmlActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The factory keeps the constructor private, and callers only see the plain
     * View.OnClickListener type.
     */
    public static View.OnClickListener create(NewChatHtmlActivity activity, AlertDialog dialog) {
        return new DialogOkListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        NewChatHtmlActivity.onOkClicked(activity, dialog, view);
    }
}
