/*
 * Models a message-summary response: a code, a list of notice entries and a post count kept as a
 * string. Values arrive only by reflective deserialization, since there are no setters.
 */
package com.norvetra.lanviria.db.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewMyMessageBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MyNotelistBean> my_notelist;
        private String my_postlist_count;

        public List<MyNotelistBean> getMy_notelist() {
            return my_notelist;
        }

        public String getMy_postlist_count() {
            return my_postlist_count;
        }

        public static class MyNotelistBean {
            private String info;
            /**
             * The JSON key is new, a Java keyword that cannot be a field name, so Gson's
             * SerializedName maps it onto newX.
             */
            @SerializedName("new")
            private String newX;
            private String title;
            private String type;

            public String getInfo() {
                return info;
            }

            public String getNewX() {
                return newX;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }
    }
}
