/*
 * Wraps a list of topic entries from the activities model so that the list can be handled as a
 * single object; the setter stores the reference it is given, and the getter returns null until
 * that happens.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.ActivitiesModel;

import java.util.List;

public class TopicsBean {
    private List<ActivitiesModel.ForumBean.TopicBean> topics;

    public List<ActivitiesModel.ForumBean.TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<ActivitiesModel.ForumBean.TopicBean> topics) {
        this.topics = topics;
    }
}
