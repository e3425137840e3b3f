package com.norvetra.lanviria.home;

/**
 * Implements io.reactivex.e.g. Each value is handed to ThreadHtmlActivity.lambdaOnTime with the
 * captured activity.
 */
final class ThreadHtmlResultConsumer implements io.reactivex.e.g {

    private final ThreadHtmlActivity activity;

    private ThreadHtmlResultConsumer(ThreadHtmlActivity threadHtmlActivity) {
        this.activity = threadHtmlActivity;
    }

    public static io.reactivex.e.g create(ThreadHtmlActivity threadHtmlActivity) {
        return new ThreadHtmlResultConsumer(threadHtmlActivity);
    }

    @Override // io.reactivex.e.g
    public void a(Object obj) throws Exception {
        ThreadHtmlActivity.lambdaOnTime(this.activity, obj);
    }
}
