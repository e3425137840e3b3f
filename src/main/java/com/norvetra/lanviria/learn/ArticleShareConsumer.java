package com.norvetra.lanviria.learn;

import com.norvetra.lanviria.db.bean.NewArticleListBean;

import io.reactivex.e.g;

/**
 * Ignores the emitted value, and each emission opens the article captured when the consumer was
 * made.
 */
final class ArticleShareConsumer implements g {

    private final ArticleAdapter adapter;
    private final NewArticleListBean.DataBean.ArticleListBean article;

    private ArticleShareConsumer(ArticleAdapter adapter, NewArticleListBean.DataBean.ArticleListBean article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void a(Object o) throws Exception {
        adapter.skipToArticle(article);
    }

    public static g create(ArticleAdapter adapter, NewArticleListBean.DataBean.ArticleListBean article) {
        return new ArticleShareConsumer(adapter, article);
    }
}
