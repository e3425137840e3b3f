/*
 * Raw-typed RxJava consumer that only forwards values. accept declares Exception, so anything
 * lambdaOnTime throws goes back to the RxJava code that invoked it.
 */
package com.norvetra.lanviria.home;

/**
 * Implements io.reactivex.functions.Consumer. Each value is handed to ThreadHtmlActivity.lambdaOnTime with the
 * captured activity.
 */
final class ThreadHtmlResultConsumer implements io.reactivex.functions.Consumer {

    private final ThreadHtmlActivity activity;

    private ThreadHtmlResultConsumer(ThreadHtmlActivity threadHtmlActivity) {
        this.activity = threadHtmlActivity;
    }

    /**
     * Returns the raw Consumer type, so values arrive as Object with no type check before the
     * call.
     */
    public static io.reactivex.functions.Consumer create(ThreadHtmlActivity threadHtmlActivity) {
        return new ThreadHtmlResultConsumer(threadHtmlActivity);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        ThreadHtmlActivity.lambdaOnTime(this.activity, obj);
    }
}
