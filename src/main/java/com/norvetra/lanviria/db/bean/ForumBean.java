/*
 * Models a forum-index response: an int code, a message and a DataBean holding two lists. map
 * groups forum entries into MapBean sections, each tagged with a type string and carrying its own
 * list of ListBean forums. topic_forum is a flat list of id, picture and title entries. Reading
 * every forum entry therefore takes two loops, first over the sections and then over each
 * section's list.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class ForumBean {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<MapBean> map;
        private List<TopicForumBean> topic_forum;

        public List<MapBean> getMap() {
            return map;
        }

        public List<TopicForumBean> getTopic_forum() {
            return topic_forum;
        }

        public static class MapBean {
            private List<ListBean> list;
            /**
             * Labels the group; nothing here limits which values it may take.
             */
            private String type;

            public List<ListBean> getList() {
                return list;
            }

            public String getType() {
                return type;
            }

            public static class ListBean {
                /**
                 * Stored as text, so sorting or adding up counts needs parsing first.
                 */
                private String count;
                private String icon;
                private String info;
                private String name;
                private String remark;

                public String getCount() {
                    return count;
                }

                public String getIcon() {
                    return icon;
                }

                public String getInfo() {
                    return info;
                }

                public String getName() {
                    return name;
                }

                public String getRemark() {
                    return remark;
                }
            }
        }

        public static class TopicForumBean {
            private String id;
            private String pic;
            private String title;

            public String getId() {
                return id;
            }

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
