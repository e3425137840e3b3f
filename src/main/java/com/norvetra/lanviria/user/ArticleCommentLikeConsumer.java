/*
 * Receives each throttled click on a collection row's like-count text. It forwards the click, with
 * the article, holder and both like views captured at bind time, to
 * CollectionArticleAdapter.onLikeTextClick, which logs it and sends the like request.
 */
package com.norvetra.lanviria.user;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.db.bean.CollectionArticleBean;

final class ArticleCommentLikeConsumer
		implements io.reactivex.functions.Consumer {
	private final CollectionArticleAdapter adapter;
	private final CollectionArticleBean.DataBean.ArticleBean article;
	private final BaseViewHolder holder;
	private final ImageView likeImage;
	private final TextView likeText;

	private ArticleCommentLikeConsumer(CollectionArticleAdapter adapter, CollectionArticleBean.DataBean.ArticleBean article, BaseViewHolder holder, ImageView likeImage, TextView likeText) {
		this.adapter = adapter;
		this.article = article;
		this.holder = holder;
		this.likeImage = likeImage;
		this.likeText = likeText;
	}

	public static io.reactivex.functions.Consumer create(CollectionArticleAdapter adapter, CollectionArticleBean.DataBean.ArticleBean article, BaseViewHolder holder, ImageView likeImage, TextView likeText) {
		return new ArticleCommentLikeConsumer(adapter, article, holder, likeImage, likeText);
	}

	@Override
	public void accept(Object data) throws Exception {
		// The holder is passed instead of a position, so the adapter reads the row's position when
		// the click arrives rather than when the row was bound.
		CollectionArticleAdapter.onLikeTextClick(this.adapter, this.article, this.holder, this.likeImage, this.likeText, data);
	}
}
