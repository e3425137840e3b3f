/*
 * RxJava consumer that holds an activity and an article id so a reload response can be routed back
 * to them. Each emitted item is cast to HttpResult and passed with both to the activity's static
 * reload-result handler. Any other item type fails with ClassCastException.
 */
package com.norvetra.lanviria.learn;

import com.norvetra.lanviria.model.HttpResult;

import io.reactivex.functions.Consumer;

final class ArticleDetailReloadConsumer implements Consumer {
    private final ArticleDetailHtmlActivity activity;
    private final String articleId;

    private ArticleDetailReloadConsumer(ArticleDetailHtmlActivity activity,String articleId){
        this.activity=activity;
        this.articleId=articleId;
    }

    public static Consumer create(ArticleDetailHtmlActivity activity,String articleId){
        return new ArticleDetailReloadConsumer(activity,articleId);
    }

    @Override
    public void accept(Object o) throws Exception {
        ArticleDetailHtmlActivity.handleReloadResult(activity, articleId, (HttpResult) o);
    }
}
