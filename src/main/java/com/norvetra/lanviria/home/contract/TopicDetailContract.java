package com.norvetra.lanviria.home.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.TopicForumBean;

public class TopicDetailContract {
    public interface TopicDetailView extends MvpView {
        void showTopic(TopicForumBean bean);

        void onCountClick();

        void applyBrightness();
    }

    public interface TopicDetailPresenter {
        /**
         * authorid is an int, while the topic id is a String.
         */
        void postReply(String id, String content, int authorid);
    }
}
