/*
 * Defines the comment-list entry that NewAddMallBean reuses: text, score, status text, author
 * name, time, id and a list of image entries. The outer classes only nest it and hold no data.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class MallCommentBean {
    public static class DataBean {
        public static class CommentListBean {
            private String addtime;
            private String comment;
            private String id;
            private List<ImgsBean> imgs;
            private String name;
            /**
             * score arrives as text; a caller needing a number parses it, e.g.
             * Float.parseFloat("4.5") gives 4.5.
             */
            private String score;
            private String status_text;

            public String getAddtime() {
                return addtime;
            }

            public String getComment() {
                return comment;
            }

            public String getId() {
                return id;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public String getName() {
                return name;
            }

            public String getScore() {
                return score;
            }

            public String getStatus_text() {
                return status_text;
            }

            /**
             * Each image entry exposes only its small-size address.
             */
            public static class ImgsBean {
                private String small;

                public String getSmall() {
                    return small;
                }
            }
        }
    }
}
