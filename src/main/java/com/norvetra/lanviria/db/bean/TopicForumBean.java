/*
 * Holds one page of a topic: the topic header, its list of PortalModel entries and the next page
 * number. The header carries the topic's ids, title, keyword, counts as strings, a background
 * picture, and a tips block with icon and info text.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.PortalModel;

import java.util.List;

public class TopicForumBean {
    /**
     * An int, so a missing value reads as 0.
     */
    private int nextpage;
    private ForumThemeBean topic_info;
    private List<PortalModel> topic_list;

    public int getNextpage() {
        return nextpage;
    }

    public ForumThemeBean getTopic_info() {
        return topic_info;
    }

    public List<PortalModel> getTopic_list() {
        return topic_list;
    }

    public static class ForumThemeBean {
        private String backgroup_pic;
        /**
         * discussions and popularity are strings, so a caller parses them before comparing or
         * adding.
         */
        private String discussions;
        private String fid;
        private String keyword;
        private String popularity;
        private TipsBean tips;
        private String title;
        private String topic_id;

        public String getBackgroup_pic() {
            return backgroup_pic;
        }

        public String getDiscussions() {
            return discussions;
        }

        public String getFid() {
            return fid;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getPopularity() {
            return popularity;
        }

        public TipsBean getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public static class TipsBean {
            private String icon;
            private String info;

            public String getIcon() {
                return icon;
            }

            public String getInfo() {
                return info;
            }
        }
    }
}
