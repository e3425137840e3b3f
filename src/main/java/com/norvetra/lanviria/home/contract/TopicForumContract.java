/*
 * Declares the topic forum screen. The presenter loads a page by number; the view shows a
 * TopicForumModel, toggles loading more, receives success and failure callbacks and exposes its
 * SwipeRefreshLayout.
 */
package com.norvetra.lanviria.home.contract;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.TopicForumModel;

public class TopicForumContract {
    public interface TopicForumView2 extends MvpView {
        void showForum(TopicForumModel bean);

        void setLoadMoreEnabled(boolean enabled);

        void onLoadSucceeded();

        void onLoadFailed();

        SwipeRefreshLayout getRefreshLayout();
    }

    public interface TopicForumPresenter {
        void loadForum(int page);
    }
}
