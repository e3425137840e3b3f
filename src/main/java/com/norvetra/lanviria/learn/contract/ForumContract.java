/*
 * Contract for a forum screen: the view receives two lists, map entries and topic forums, and the
 * presenter has a single loadData trigger.
 */
package com.norvetra.lanviria.learn.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.ForumBean;

import java.util.List;

public class ForumContract {
    public interface View2 extends MvpView {
        void showForums(List<ForumBean.DataBean.MapBean> mapBeen, List<ForumBean.DataBean.TopicForumBean> topicForumBeen);
    }

    public interface Presenter {
        void loadData();
    }
}
