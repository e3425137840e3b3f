/*
 * Models a short video detail payload: avatar, uid, username, message, location, music_name, thumb
 * and player strings, recommends and replies counts, a follow int, an is_support string and a
 * nested share_info block. Most fields are read-only and filled by reflective deserialization.
 * follow and is_support also have setters, so they can change after parsing while the rest keep
 * their parsed values.
 */
package com.norvetra.lanviria.db.bean;

public class SVideoDetailBean {
    private String avatar;
    private String dateline;
    /**
     * An int, unlike is_support, which is a String, so the two flags are compared differently:
     * follow by number and is_support as text.
     */
    private int follow;
    private String id;
    private String idtype;
    private String is_support;
    private String location;
    private String message;
    private String music_name;
    private String player;
    private String recommends;
    private String replies;
    private ShareInfoBean share_info;
    private String thumb;
    private String uid;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getDateline() {
        return dateline;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getId() {
        return id;
    }

    public String getIdtype() {
        return idtype;
    }

    public String getIs_support() {
        return is_support;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    public String getLocation() {
        return location;
    }

    public String getMessage() {
        return message;
    }

    public String getMusic_name() {
        return music_name;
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

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Groups the share payload: message, thumb, title, url and vod_addr strings. It is null when
     * the response has no share_info key.
     */
    public static class ShareInfoBean {
        private String message;
        private String thumb;
        private String title;
        private String url;
        private String vod_addr;

        public String getMessage() {
            return message;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getVod_addr() {
            return vod_addr;
        }
    }
}
