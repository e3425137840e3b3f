/*
 * Click listener for the like icon of an article row. It holds the adapter, the article and the
 * paired count and icon views. Clicking sends the article id and its click count to the adapter's
 * likeArticle, which switches both views to the liked state on a successful reply.
 */
package com.norvetra.lanviria.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.db.bean.NewArticleListBean;

final class ArticleLikeIconClickListener implements View.OnClickListener {

    private final ArticleAdapter adapter;
    private final NewArticleListBean.DataBean.ArticleListBean article;
    private final TextView countView;
    private final ImageView iconView;

    private ArticleLikeIconClickListener(ArticleAdapter adapter, NewArticleListBean.DataBean.ArticleListBean article, TextView countView, ImageView iconView) {
        this.adapter = adapter;
        this.article = article;
        this.countView = countView;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View view) {
        // The id and count are read from the article at click time; the views passed are the same
        // pair the count listener uses.
        adapter.likeArticle(article.getId(), countView, iconView, article.getClick());
    }

    public static View.OnClickListener create(ArticleAdapter adapter, NewArticleListBean.DataBean.ArticleListBean article, TextView countView, ImageView iconView) {
        return new ArticleLikeIconClickListener(adapter, article, countView, iconView);
    }
}
