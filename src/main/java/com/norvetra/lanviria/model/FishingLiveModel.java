/*
 * Groups a live item: a name, an article with reply and support values, a player holding one url,
 * and share details (image, message, title, url). Each part is its own nested object, so article,
 * player or share_info can each be null independently and must be checked before their getters are
 * called.
 */
package com.norvetra.lanviria.model;

public class FishingLiveModel {
    private ArticleBean article;
    private String name;
    private PlayerBean player;
    private ShareBean share_info;

    public ArticleBean getArticle() {
        return article;
    }

    public String getName() {
        return name;
    }

    public PlayerBean getPlayer() {
        return player;
    }

    public ShareBean getShare_info() {
        return share_info;
    }

    public static class ArticleBean {
        private String id;
        /**
         * replies is an int that reads 0 when absent, while support and yes_support are strings,
         * so the two kinds need different handling.
         */
        private int replies;
        private String support;
        private String yes_support;

        public String getId() {
            return id;
        }

        public int getReplies() {
            return replies;
        }

        public String getSupport() {
            return support;
        }

        public String getYes_support() {
            return yes_support;
        }
    }

    public static class PlayerBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ShareBean {
        private String img;
        private String message;
        private String title;
        private String url;

        public String getImg() {
            return img;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
