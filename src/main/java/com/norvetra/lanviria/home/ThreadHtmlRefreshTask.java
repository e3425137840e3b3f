/*
 * Runnable that calls ThreadHtmlActivity.lambdaOnClick with the activity it was created for, each
 * time it runs.
 */
package com.norvetra.lanviria.home;

final class ThreadHtmlRefreshTask implements Runnable {

    private final ThreadHtmlActivity activity;

    private ThreadHtmlRefreshTask(ThreadHtmlActivity threadHtmlActivity) {
        this.activity = threadHtmlActivity;
    }

    /**
     * Each call makes a new task bound to the given activity.
     */
    public static Runnable create(ThreadHtmlActivity threadHtmlActivity) {
        return new ThreadHtmlRefreshTask(threadHtmlActivity);
    }

    @Override // java.lang.Runnable
    public void run() {
        ThreadHtmlActivity.lambdaOnClick(this.activity);
    }
}
