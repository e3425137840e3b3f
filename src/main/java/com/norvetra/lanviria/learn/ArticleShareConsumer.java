/*
 * RxJava consumer subscribed to throttled taps on an article row. It ignores the emitted value and
 * tells the adapter to navigate to the article captured at creation through skipToArticle.
 */
package com.norvetra.lanviria.learn;

import com.norvetra.lanviria.db.bean.NewArticleListBean;

import io.reactivex.functions.Consumer;

final class ArticleShareConsumer implements Consumer {

    private final ArticleAdapter adapter;
    private final NewArticleListBean.DataBean.ArticleListBean article;

    private ArticleShareConsumer(ArticleAdapter adapter, NewArticleListBean.DataBean.ArticleListBean article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void accept(Object o) throws Exception {
        adapter.skipToArticle(article);
    }

    /**
     * Each call wraps a new adapter-and-article pair.
     */
    public static Consumer create(ArticleAdapter adapter, NewArticleListBean.DataBean.ArticleListBean article) {
        return new ArticleShareConsumer(adapter, article);
    }
}
