/*
 * Click listener that passes the adapter, comment and dialog it captured at creation, along with
 * the tapped view, to DynamicShareAdapter.onCommentReportClicked.
 */
package com.norvetra.lanviria.user;

import android.app.AlertDialog;
import android.view.View;

import com.norvetra.lanviria.model.PortalCommentModel;

final class CommentReportClickListener implements View.OnClickListener {
    private final DynamicShareAdapter adapter;
    private final PortalCommentModel.DataBean.CommentBean comment;
    private final AlertDialog dialog;

    private CommentReportClickListener(DynamicShareAdapter dynamicShareAdapter, PortalCommentModel.DataBean.CommentBean commentBean, AlertDialog alertDialog) {
        this.adapter = dynamicShareAdapter;
        this.comment = commentBean;
        this.dialog = alertDialog;
    }

    /**
     * The only way to build one, because the constructor is private; all three arguments are held
     * in final fields and never replaced.
     */
    public static View.OnClickListener create(DynamicShareAdapter dynamicShareAdapter, PortalCommentModel.DataBean.CommentBean commentBean, AlertDialog alertDialog) {
        return new CommentReportClickListener(dynamicShareAdapter, commentBean, alertDialog);
    }

    @Override
    public void onClick(View view) {
        DynamicShareAdapter.onCommentReportClicked(adapter, comment, dialog, view);
    }
}
