/*
 * Groups a title, a ShareModel, a list of VideoModel entries and a ConfigBean into one read-only
 * object.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class H5TopicModel {
    private ConfigBean config;
    private ShareModel share_info;
    private String title;
    private List<VideoModel> video;

    public ConfigBean getConfig() {
        return config;
    }

    public ShareModel getShare_info() {
        return share_info;
    }

    public String getTitle() {
        return title;
    }

    public List<VideoModel> getVideo() {
        return video;
    }

    public static class ConfigBean {
        private String commentsScheme;
        /**
         * hasComment is kept as a String, not a boolean, so callers must interpret its text
         * themselves. replies is a plain int that defaults to 0.
         */
        private String hasComment;
        private int replies;

        public String getCommentsScheme() {
            return commentsScheme;
        }

        public String getHasComment() {
            return hasComment;
        }

        public int getReplies() {
            return replies;
        }
    }
}
