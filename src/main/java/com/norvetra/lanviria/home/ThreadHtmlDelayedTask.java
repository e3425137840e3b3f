/*
 * Runnable that, when run, calls ThreadHtmlActivity.lambdaOnCareDelete with the activity, text and
 * time fixed at creation.
 */
package com.norvetra.lanviria.home;

final class ThreadHtmlDelayedTask implements Runnable {

    private final ThreadHtmlActivity activity;

    private final String text;

    /**
     * Stored as given at creation, so run passes this same value no matter when it executes.
     */
    private final long time;

    private ThreadHtmlDelayedTask(ThreadHtmlActivity threadHtmlActivity, String text, long time) {
        this.activity = threadHtmlActivity;
        this.text = text;
        this.time = time;
    }

    public static Runnable create(ThreadHtmlActivity threadHtmlActivity, String text, long time) {
        return new ThreadHtmlDelayedTask(threadHtmlActivity, text, time);
    }

    @Override // java.lang.Runnable
    public void run() {
        ThreadHtmlActivity.lambdaOnCareDelete(this.activity, this.text, this.time);
    }
}
