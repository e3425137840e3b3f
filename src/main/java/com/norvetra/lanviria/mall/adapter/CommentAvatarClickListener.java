/*
 * Click listener for a comment avatar. It stores the adapter and one row's bean, which only create
 * can supply, and on each click hands both to CommentAdapter.openUserPage.
 */
package com.norvetra.lanviria.mall.adapter;

import android.view.View;

import com.norvetra.lanviria.model.MallCommentModel;

final class CommentAvatarClickListener implements View.OnClickListener {

    private final CommentAdapter adapter;
    private final MallCommentModel.ListBean bean;


    private CommentAvatarClickListener(CommentAdapter adapter, MallCommentModel.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }


    public static View.OnClickListener create(CommentAdapter adapter, MallCommentModel.ListBean bean) {
        return new CommentAvatarClickListener(adapter, bean);
    }


    @Override
    public void onClick(View v) {
        CommentAdapter.openUserPage(adapter, bean, v);
    }
}
