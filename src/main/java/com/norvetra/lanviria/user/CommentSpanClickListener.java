/*
 * Bridges CommentAdapter2's row callback to DynamicShareAdapter.onCommentSpanClicked, passing the
 * adapter, share bean and view holder fixed at creation along with the tapped comment's position.
 */
package com.norvetra.lanviria.user;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.db.bean.DynamicShareBean;

final class CommentSpanClickListener implements CommentAdapter2.OnCommentClickListener {
    private final DynamicShareAdapter adapter;
    private final DynamicShareBean bean;
    private final BaseViewHolder holder;

    private CommentSpanClickListener(DynamicShareAdapter dynamicShareAdapter, DynamicShareBean dynamicShareBean, BaseViewHolder baseViewHolder) {
        this.adapter = dynamicShareAdapter;
        this.bean = dynamicShareBean;
        this.holder = baseViewHolder;
    }

    public static CommentAdapter2.OnCommentClickListener create(DynamicShareAdapter dynamicShareAdapter, DynamicShareBean dynamicShareBean, BaseViewHolder baseViewHolder) {
        return new CommentSpanClickListener(dynamicShareAdapter, dynamicShareBean, baseViewHolder);
    }

    @Override
    public void onClick(int position) {
        // position is the layout position a PositionSpan captured when that comment was bound.
        DynamicShareAdapter.onCommentSpanClicked(adapter, bean, holder, position);
    }
}
