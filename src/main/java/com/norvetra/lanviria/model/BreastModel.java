/*
 * Describes one shared post with its author, text, location, counters and a list of images, each
 * image exposing only a small variant. Every field is read-only and a String, counts such as
 * replies and recommends included, so callers parse them before doing arithmetic. Nothing here
 * assigns them, so they stay null unless filled reflectively.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class BreastModel {
    private String avatar;
    private String dateline;
    private List<ImagesBean> images;
    private String is_support;
    private String location;
    private String message;
    private String player;
    private String recommends;
    private String replies;
    private String status;
    private String style;
    private String thumb;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getDateline() {
        return dateline;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getIs_support() {
        return is_support;
    }

    public String getLocation() {
        return location;
    }

    public String getMessage() {
        return message;
    }

    public String getPlayer() {
        return player;
    }

    public String getRecommends() {
        return recommends;
    }

    public String getReplies() {
        return replies;
    }

    public String getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Exposes a single small image reference per entry.
     */
    public static class ImagesBean {
        private String small;

        public String getSmall() {
            return small;
        }
    }
}
