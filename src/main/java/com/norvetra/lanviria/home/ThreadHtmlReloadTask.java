/*
 * Runnable that calls ThreadHtmlActivity.lambdaOnReload with the activity captured at creation,
 * each time it runs.
 */
package com.norvetra.lanviria.home;

final class ThreadHtmlReloadTask implements Runnable {

    private final ThreadHtmlActivity activity;

    /**
     * Holding the activity keeps it reachable while the task is queued.
     */
    private ThreadHtmlReloadTask(ThreadHtmlActivity threadHtmlActivity) {
        this.activity = threadHtmlActivity;
    }

    public static Runnable create(ThreadHtmlActivity threadHtmlActivity) {
        return new ThreadHtmlReloadTask(threadHtmlActivity);
    }

    @Override // java.lang.Runnable
    public void run() {
        ThreadHtmlActivity.lambdaOnReload(this.activity);
    }
}
