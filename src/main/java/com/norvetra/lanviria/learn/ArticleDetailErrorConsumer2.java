/*
 * Shared, stateless RxJava consumer that casts each emitted item to Throwable and passes it to the
 * article detail activity's static article-error handler. The private constructor means the one
 * instance serves every caller.
 */
package com.norvetra.lanviria.learn;

import io.reactivex.functions.Consumer;

final class ArticleDetailErrorConsumer2 implements Consumer {
    private static final ArticleDetailErrorConsumer2 INSTANCE = new ArticleDetailErrorConsumer2();

    private ArticleDetailErrorConsumer2() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) throws Exception {
        ArticleDetailHtmlActivity.handleArticleError((Throwable) o);
    }
}
