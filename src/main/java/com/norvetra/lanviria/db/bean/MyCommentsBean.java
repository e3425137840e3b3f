/*
 * Models a response with a String code and a list of post entries, each giving an id and idtype,
 * info, title, style and a new value. Everything is read-only through getters.
 */
package com.norvetra.lanviria.db.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyCommentsBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MyPostlistBean> postlist;

        public List<MyPostlistBean> getPostlist() {
            return postlist;
        }

        public static class MyPostlistBean {
            private String id;
            private String idtype;
            private String info;
            /**
             * Gson's SerializedName maps the JSON key "new", which is a Java keyword and cannot
             * name a field, onto newX; newX can be renamed freely, but removing the annotation
             * leaves that key unread.
             */
            @SerializedName("new")
            private String newX;
            private String style;
            private String title;

            public String getId() {
                return id;
            }

            public String getIdtype() {
                return idtype;
            }

            public String getInfo() {
                return info;
            }

            public String getNewX() {
                return newX;
            }

            public String getStyle() {
                return style;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
