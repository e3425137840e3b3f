package com.norvetra.lanviria.user;

import android.view.View;

import com.chad.library.adapter.base.d_2;

/**
 * Reports the row's layout position at click time. Clicks do nothing until setOnItemClickListener
 * supplies a listener.
 */
final class ArticleImageClickListener
		implements View.OnClickListener {
	private final CollectionArticleAdapter adapter;
	private final d_2 holder;

	private ArticleImageClickListener(CollectionArticleAdapter adapter, d_2 holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public static View.OnClickListener create(CollectionArticleAdapter adapter, d_2 holder) {
		return new ArticleImageClickListener(adapter, holder);
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(v, holder.getLayoutPosition());
		}
	}
}
