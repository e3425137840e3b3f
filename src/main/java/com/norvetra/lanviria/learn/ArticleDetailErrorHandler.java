/*
 * RxJava error consumer bound to one article detail activity. Each emitted item is cast to
 * Throwable and handed, together with that activity, to the activity's static reload-error
 * handler.
 */
package com.norvetra.lanviria.learn;

import io.reactivex.functions.Consumer;

final class ArticleDetailErrorHandler implements Consumer {
    private final ArticleDetailHtmlActivity activity;

    private ArticleDetailErrorHandler(ArticleDetailHtmlActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ArticleDetailHtmlActivity activity) {
        return new ArticleDetailErrorHandler(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        ArticleDetailHtmlActivity.handleReloadError(activity, (Throwable) o);
    }
}
