/*
 * Pairs a view that renders a MyCommentsBean or LetterBean, toggles loading by an end flag and can
 * stop loading, with a presenter that loads by page number and deletes by int id.
 */
package com.norvetra.lanviria.user.contract;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.LetterBean;
import com.norvetra.lanviria.db.bean.MyCommentsBean;

public class MyCommentsContract {
    public interface View2 extends MvpView {
        void showComments(MyCommentsBean myCommentsBean);

        void showLetter(LetterBean letterBean);

        void setLoadEnabled(boolean isEnd);

        SwipeRefreshLayout getRefreshLayout();

        void stopLoading();
    }

    public interface Presenter {
        void loadComments(int page);

        void deleteComment(int id);
    }
}
