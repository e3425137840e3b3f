/*
 * Represents one feed post with author, text, images, location, topic, likes, comments and
 * counters. It also serves as an ad slot through the AdItem interface and as a navigation target
 * through Skipable. Callers set the ad flag and ad view after parsing. is_support is the only data
 * field with a setter, so the item can be updated in place. Counters such as replies, recommends
 * and share are Strings, while score is a float.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.home.ads.AdItem;
import com.norvetra.lanviria.model.ImageModel;
import com.norvetra.lanviria.model.PortalCommentModel;

import java.util.List;

public class DynamicShareBean implements AdItem, Skipable {
    /**
     * transient, so field-based serializers that respect the modifier skip the ad state. A new
     * instance has ad false and adView null.
     */
    private transient boolean ad;
    /**
     * Typed as Object so any ad view can be stored; callers must cast it back to the type they put
     * in.
     */
    private transient Object adView;
    private String avatar;
    private List<PortalCommentModel.DataBean.CommentBean> comments;
    private String dateline;
    private String describe;
    private String extra;
    private String id;
    private String idtype;
    private List<ImageModel> images;
    /**
     * Has a setter, so the support state can change after the object is built without reloading
     * the post.
     */
    private String is_support;
    private List<LikesBean> likes;
    /**
     * locale_info is a structured name/thum pair, kept apart from the plain location string below.
     */
    private LocaleInfoBean locale_info;
    private String location;
    private String message;
    private String origin;
    private String recommends;
    private String replies;
    private String rid;
    /**
     * float, so a missing score reads as 0.0.
     */
    private float score;
    private String share;
    private String status;
    private String style;
    private String thumb;
    private String title;
    private TopicShareBean topic_share;
    private String uid;
    private String url;
    private String username;

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public Object getAdView() {
        return adView;
    }

    public void setAdView(Object adView) {
        this.adView = adView;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<PortalCommentModel.DataBean.CommentBean> getComments() {
        return comments;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDescribe() {
        return describe;
    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public String getIdtype() {
        return idtype;
    }

    public List<ImageModel> getImages() {
        return images;
    }

    public String getIs_support() {
        return is_support;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    public List<LikesBean> getLikes() {
        return likes;
    }

    public LocaleInfoBean getLocale_info() {
        return locale_info;
    }

    public String getLocation() {
        return location;
    }

    public String getMessage() {
        return message;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRecommends() {
        return recommends;
    }

    public String getReplies() {
        return replies;
    }

    public String getRid() {
        return rid;
    }

    public float getScore() {
        return score;
    }

    public String getShare() {
        return share;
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

    public String getTitle() {
        return title;
    }

    public TopicShareBean getTopic_share() {
        return topic_share;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Each like carries an id, uid and username. id has a setter but no getter, so other code
     * cannot read it back through this class.
     */
    public static class LikesBean {
        private String id;
        private String uid;
        private String username;

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    public static class LocaleInfoBean {
        private String name;
        private String thum;

        public String getName() {
            return name;
        }

        public String getThum() {
            return thum;
        }
    }

    public static class TopicShareBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
