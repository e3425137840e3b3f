/*
 * Click listener that bundles the share adapter, a dialog, a comment, a comment list and the
 * CommentAdapter2 showing that list, then passes them with the tapped view to
 * DynamicShareAdapter.onReplyDeleteClicked.
 */
package com.norvetra.lanviria.user;

import android.app.AlertDialog;
import android.view.View;

import com.norvetra.lanviria.model.PortalCommentModel;

import java.util.List;

final class ReplyDeleteClickListener implements View.OnClickListener {
    private final DynamicShareAdapter adapter;
    private final AlertDialog dialog;
    private final PortalCommentModel.DataBean.CommentBean comment;
    /**
     * Raw List, so element types are not checked here; it is whatever list the creator supplied.
     */
    private final List comments;
    private final CommentAdapter2 commentAdapter;

    private ReplyDeleteClickListener(DynamicShareAdapter dynamicShareAdapter, AlertDialog alertDialog, PortalCommentModel.DataBean.CommentBean commentBean, List list, CommentAdapter2 commentAdapter2) {
        this.adapter = dynamicShareAdapter;
        this.dialog = alertDialog;
        this.comment = commentBean;
        this.comments = list;
        this.commentAdapter = commentAdapter2;
    }

    /**
     * All five references are fixed at creation, so a tap reports those same objects even if the
     * list or adapter has changed since.
     */
    public static View.OnClickListener create(DynamicShareAdapter dynamicShareAdapter, AlertDialog alertDialog, PortalCommentModel.DataBean.CommentBean commentBean, List list, CommentAdapter2 commentAdapter2) {
        return new ReplyDeleteClickListener(dynamicShareAdapter, alertDialog, commentBean, list, commentAdapter2);
    }

    @Override
    public void onClick(View view) {
        DynamicShareAdapter.onReplyDeleteClicked(adapter, dialog, comment, comments, commentAdapter, view);
    }
}
