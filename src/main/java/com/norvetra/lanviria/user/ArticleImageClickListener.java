/*
 * Forwards a tap on a row's avatar to the adapter's ArticleItemClickListener, along with the
 * holder's current layout position.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

final class ArticleImageClickListener
		implements View.OnClickListener {
	private final CollectionArticleAdapter adapter;
	private final BaseViewHolder holder;

	private ArticleImageClickListener(CollectionArticleAdapter adapter, BaseViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public static View.OnClickListener create(CollectionArticleAdapter adapter, BaseViewHolder holder) {
		return new ArticleImageClickListener(adapter, holder);
	}

	@Override
	public void onClick(View v) {
		// Without a listener the tap is ignored. The field is read at tap time, so a listener set
		// after binding still works.
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(v, holder.getLayoutPosition());
		}
	}
}
