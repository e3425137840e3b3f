/*
 * Contract between the comment screen and CommentListPresenter: the presenter drives the refresh
 * and load-more indicators and hands each loaded page to showComments.
 */
package com.norvetra.lanviria.mall.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.MallCommentModel;

/**
 * The paged comment list of a spot or shop (CommentActivity). The view keeps the pager state as
 * text: an empty total page means the next load is a first load or a refresh.
 */
public class CommentContract {
    public interface CommentView extends MvpView {

        void setRefreshing(boolean show);

        void setLoadingMore(boolean loadingMore);

        String getCurPage();

        /**
         * Returned as text; the presenter parses it as an int, so it must hold digits whenever the
         * total page is non-empty.
         */
        String getNextPage();

        String getTotalPage();

        void showComments(MallCommentModel model, boolean refresh);
    }
}
