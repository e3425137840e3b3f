package com.norvetra.lanviria.home.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.TopicForumBean;

public class TopicDetailContract {
    public interface TopicDetailView extends MvpView {
        void showTopic(TopicForumBean bean);

        void onLoadSucceeded();

        void onLoadFailed();
    }

    public interface TopicDetailPresenter {
        /**
         * The forum id and the tab's filter are Strings, the page an int.
         */
        void loadTopic(String forumId, String filter, int page);
    }
}
