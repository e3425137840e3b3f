package com.norvetra.lanviria.home;

/**
 * Implements io.reactivex.e.g. Each value is handed to ThreadHtmlActivity.onResult with the
 * activity captured at creation.
 */
final class ThreadHtmlObjectConsumer implements io.reactivex.e.g {

    private final ThreadHtmlActivity activity;

    private ThreadHtmlObjectConsumer(ThreadHtmlActivity threadHtmlActivity) {
        this.activity = threadHtmlActivity;
    }

    public static io.reactivex.e.g create(ThreadHtmlActivity threadHtmlActivity) {
        return new ThreadHtmlObjectConsumer(threadHtmlActivity);
    }

    @Override // io.reactivex.e.g
    public void a(Object obj) throws Exception {
        ThreadHtmlActivity.onResult(this.activity, obj);
    }
}
