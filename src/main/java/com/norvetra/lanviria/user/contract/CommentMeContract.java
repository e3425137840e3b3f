/*
 * Pairs a comment view, which renders a CommentMeBean, toggles loading by an end flag and is told
 * when a comment is sent, with a presenter that deletes, reports, praises or replies to a comment
 * identified by id and idType or pid.
 */
package com.norvetra.lanviria.user.contract;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.CommentMeBean;

public class CommentMeContract {
    public interface View2 extends MvpView {

        void showComments(CommentMeBean commentMeBean);

        void setLoadEnabled(boolean isEnd);

        SwipeRefreshLayout getRefreshLayout();

        void onCommentSent();
    }

    public interface Presenter {
        void deleteComment(String id, String idType, String pid);

        void reportComment(String id, String idType, String reason, String reasonId);

        void praiseComment(String id, String idType, String pid);

        void replyComment(String pid, String message, CommentMeBean.DataBean.PostlistBean postlistBean);
    }
}
