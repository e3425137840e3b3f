package com.norvetra.lanviria.home;

/**
 * Implements io.reactivex.functions.Consumer. Each value is handed to ThreadHtmlActivity.onResult with the
 * activity captured at creation.
 */
final class ThreadHtmlObjectConsumer implements io.reactivex.functions.Consumer {

    private final ThreadHtmlActivity activity;

    private ThreadHtmlObjectConsumer(ThreadHtmlActivity threadHtmlActivity) {
        this.activity = threadHtmlActivity;
    }

    public static io.reactivex.functions.Consumer create(ThreadHtmlActivity threadHtmlActivity) {
        return new ThreadHtmlObjectConsumer(threadHtmlActivity);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        ThreadHtmlActivity.onResult(this.activity, obj);
    }
}
