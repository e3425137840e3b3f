/*
 * Runnable that captures a SendCallback, a progress view, a status view and two integers. When
 * run, it hands all of them to SendCallback.animateProgress. Capturing them at creation lets the
 * call be deferred and still run with the values given when it was built.
 */
package com.norvetra.lanviria.home;

import com.norvetra.lanviria.home.chat.ChatStatusView;
import com.norvetra.ui.customview.TasksCompletedView;

final class StatusProgressRunnable implements Runnable {
    private final SendCallback owner;
    private final TasksCompletedView progressView;
    private final ChatStatusView statusView;
    private final int firstValue;
    private final int secondValue;

    private StatusProgressRunnable(SendCallback owner, TasksCompletedView progressView,
                                   ChatStatusView statusView, int firstValue, int secondValue) {
        this.owner = owner;
        this.progressView = progressView;
        this.statusView = statusView;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public static Runnable create(SendCallback owner, TasksCompletedView progressView,
                                  ChatStatusView statusView, int firstValue, int secondValue) {
        return new StatusProgressRunnable(owner, progressView, statusView, firstValue, secondValue);
    }

    @Override
    public void run() {
        owner.animateProgress(progressView, statusView, firstValue, secondValue);
    }
}
