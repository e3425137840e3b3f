/*
 * Pairs a comment view, which shows a MallCommentModel or an error state, with one action that
 * toggles a like by id.
 */
package com.norvetra.lanviria.mall.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.MallCommentModel;

public class MallCommentContract {
    public interface CommentView extends MvpView {

        void showComment(MallCommentModel model);

        void showCommentError();
    }

    public interface CommentActions {
        void toggleLike(String id,boolean isLike,int isLocal);
    }
}
