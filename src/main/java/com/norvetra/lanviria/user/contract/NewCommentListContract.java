/*
 * Pairs a view that renders a NewCommentListBean, toggles loading by an end flag, exposes its
 * SwipeRefreshLayout and hears when a comment is sent, with a presenter that loads by page.
 */
package com.norvetra.lanviria.user.contract;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.NewCommentListBean;

public class NewCommentListContract {
    public interface View2 extends MvpView {
        void showComments(NewCommentListBean newCommentListBean);

        void setLoadEnabled(boolean isEnd);

        SwipeRefreshLayout getRefreshLayout();

        void onCommentSent();
    }

    public interface Presenter {
        void loadComments(int page);
    }
}
