/*
 * Runnable that captures a SendCallback with a progress view and a status view. When run, it calls
 * showStatus on them, so a status refresh can be deferred and run later with the same views.
 */
package com.norvetra.lanviria.home;

import com.norvetra.lanviria.home.chat.ChatStatusView;
import com.norvetra.ui.customview.TasksCompletedView;

final class StatusRunnable implements Runnable {
    private final SendCallback owner;
    private final TasksCompletedView progressView;
    private final ChatStatusView statusView;

    private StatusRunnable(SendCallback owner, TasksCompletedView progressView, ChatStatusView statusView) {
        this.owner = owner;
        this.progressView = progressView;
        this.statusView = statusView;
    }

    public static Runnable create(SendCallback owner, TasksCompletedView progressView, ChatStatusView statusView) {
        return new StatusRunnable(owner, progressView, statusView);
    }

    @Override
    public void run() {
        owner.showStatus(progressView, statusView);
    }
}
