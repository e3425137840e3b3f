package com.norvetra.lanviria.user;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.d_2;
import com.norvetra.lanviria.db.bean.CollectionArticleBean;

/**
 * Subscribed in bindItem to the like count text's throttled clicks. Routes to onLikeTextClick,
 * which follows the same like path as the icon, with the same captured bean and views.
 */
final class ArticleCommentLikeConsumer
		implements io.reactivex.e.g {
	private final CollectionArticleAdapter adapter;
	private final CollectionArticleBean.DataBean.ArticleBean article;
	private final d_2 holder;
	private final ImageView likeImage;
	private final TextView likeText;

	private ArticleCommentLikeConsumer(CollectionArticleAdapter adapter, CollectionArticleBean.DataBean.ArticleBean article, d_2 holder, ImageView likeImage, TextView likeText) {
		this.adapter = adapter;
		this.article = article;
		this.holder = holder;
		this.likeImage = likeImage;
		this.likeText = likeText;
	}

	public static io.reactivex.e.g create(CollectionArticleAdapter adapter, CollectionArticleBean.DataBean.ArticleBean article, d_2 holder, ImageView likeImage, TextView likeText) {
		return new ArticleCommentLikeConsumer(adapter, article, holder, likeImage, likeText);
	}

	@Override
	public void a(Object data) throws Exception {
		CollectionArticleAdapter.onLikeTextClick(this.adapter, this.article, this.holder, this.likeImage, this.likeText, data);
	}
}
