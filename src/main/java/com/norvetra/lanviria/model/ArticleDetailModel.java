/*
 * Holds the parsed detail of one article as an envelope of an int code, a message and a DataBean
 * payload. The payload nests the article itself, its category id, likes, player, share and video
 * parts. No constructor and almost no setter fills these fields, so they are only populated
 * reflectively, for example by a field-based mapper; until then references are null and ints are
 * 0. Callers read through getters, and the only writes are setYes_favor on the article and setUrl
 * on the player.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class ArticleDetailModel {
    /**
     * Kept as an int, unlike BuyStepTwoModel and CommendListModel, which hold their code as a
     * String, so the checks differ between these responses.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Payload of the response; it stays null unless populated, so a result from getData() needs a
     * null check before its parts are read.
     */
    public static class DataBean {
        private ArticleBean article;
        private String catid;
        private List<LikesBean> likes;
        private String name;
        private String origin;
        private PlayerBean player;
        private ShareModel share;
        private VideoBean video;

        public ArticleBean getArticle() {
            return article;
        }

        public String getCatid() {
            return catid;
        }

        public List<LikesBean> getLikes() {
            return likes;
        }

        public String getName() {
            return name;
        }

        public String getOrigin() {
            return origin;
        }

        public PlayerBean getPlayer() {
            return player;
        }

        public ShareModel getShare() {
            return share;
        }

        public VideoBean getVideo() {
            return video;
        }

        /**
         * Counts and flags mix types: replies is an int, while support and the yes_ flags are
         * Strings, so compare the flags by their text and not as booleans.
         */
        public static class ArticleBean {
            // aid and content are read by the page template (article.js), not by Java
            private String aid;
            private String content;
            private int replies;
            private String support;
            private String title;
            private String uid;
            private String yes_favor;
            private String yes_support;

            public int getReplies() {
                return replies;
            }

            public String getSupport() {
                return support;
            }

            public String getTitle() {
                return title;
            }

            public String getUid() {
                return uid;
            }

            public String getYes_favor() {
                return yes_favor;
            }

            /**
             * The only mutator on the article, so yes_favor is the one article field the client
             * can overwrite after loading; yes_support has no setter.
             */
            public void setYes_favor(String yes_favor) {
                this.yes_favor = yes_favor;
            }

            public String getYes_support() {
                return yes_support;
            }
        }

        /**
         * Has no fields, so each entry in likes carries no readable data; only the list's size and
         * null-ness can be used.
         */
        public static class LikesBean {
        }

        public static class PlayerBean {
            private String url;

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Not interchangeable with ArticleListModel's VideoBean: this one carries vid where that
         * one carries real.
         */
        public static class VideoBean {
            private String fetch;
            private String type;
            private String url;
            private String vid;

            public String getFetch() {
                return fetch;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getVid() {
                return vid;
            }
        }
    }
}
