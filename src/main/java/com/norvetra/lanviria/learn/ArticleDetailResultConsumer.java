/*
 * RxJava consumer that holds an activity and an article id for an article response. Each emitted
 * item is cast to HttpResult and passed with both to the activity's static article-result handler.
 * Any other item type fails with ClassCastException.
 */
package com.norvetra.lanviria.learn;

import com.norvetra.lanviria.model.HttpResult;

import io.reactivex.functions.Consumer;

final class ArticleDetailResultConsumer implements Consumer {
    private final ArticleDetailHtmlActivity activity;

    private final String articleId;

    private ArticleDetailResultConsumer(ArticleDetailHtmlActivity activity, String articleId) {
        this.activity = activity;
        this.articleId = articleId;
    }

    public static Consumer create(ArticleDetailHtmlActivity activity, String id) {
        return new ArticleDetailResultConsumer(activity, id);
    }

    @Override
    public void accept(Object o) throws Exception {
        ArticleDetailHtmlActivity.handleArticleResult(activity, articleId, (HttpResult) o);
    }
}
