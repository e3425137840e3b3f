/*
 * Handles a tap on a collected-article row. It reads the adapter's sourceType and viewType at tap
 * time, then either opens the article page or asks to share the article back to the calling
 * activity.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.view.View;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.CollectionArticleBean;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.util.ui.ResourceUtils;

final class ArticleClickListener
		implements View.OnClickListener {
	private final CollectionArticleAdapter adapter;
	private final CollectionArticleBean.DataBean.ArticleBean article;

	private ArticleClickListener(CollectionArticleAdapter adapter, CollectionArticleBean.DataBean.ArticleBean article) {
		this.adapter = adapter;
		this.article = article;
	}

	public static View.OnClickListener create(CollectionArticleAdapter adapter, CollectionArticleBean.DataBean.ArticleBean article) {
		return new ArticleClickListener(adapter, article);
	}

	@Override
	public void onClick(View v) {
		// sourceType 0 opens the article by tid. Any other value goes to the share dialog, which
		// on confirm finishes the activity with a result.
		if (this.adapter.sourceType == 0) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (this.adapter.viewType == 3) {
				intent.setClass(this.adapter.activity, ThreadHtmlActivity.class);
			}
			intent.putExtra("ARTICLE_ID", this.article.getTid());
			this.adapter.activity.startActivity(intent);
		} else {
			String title = ResourceUtils.getString(R.string.tip_send_thread);
			// The share image is the small URL of the first image, or an empty string when the
			// article has no images. The comment id is passed empty.
			String imgUrl = this.article.getImages().size() != 0 ? this.article.getImages().get(0).getSmall() : "";
			this.adapter.shareArticle(title, this.article.getSubject(), imgUrl, this.article.getTid(), "");
		}
	}
}
