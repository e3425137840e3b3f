/*
 * Bundles two lists for one index: sections (city, temperature, score, info, each with a target)
 * and threads. ThreadListBean implements AdItem, so the thread list can also hold entries flagged
 * as ads. ad and adView live only in memory, while the post fields come from the loaded data.
 * is_support is the one post field with a setter, so it can change in place without reloading the
 * list.
 */
package com.norvetra.lanviria.model;

import com.norvetra.lanviria.home.ads.AdItem;

import java.util.List;

public class FellowIndexModel {
    private List<SectionListBean> section_list;
    private List<ThreadListBean> thread_list;

    public List<SectionListBean> getSection_list() {
        return section_list;
    }

    public List<ThreadListBean> getThread_list() {
        return thread_list;
    }

    public static class SectionListBean {
        private String city;
        private String icon;
        private String info;
        private String name;
        private String score;
        private String target;
        private String temperature;

        public String getCity() {
            return city;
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

        public String getScore() {
            return score;
        }

        public String getTarget() {
            return target;
        }

        public String getTemperature() {
            return temperature;
        }
    }

    public static class ThreadListBean implements AdItem {
        /**
         * transient keeps ad and adView out of field-based serialization, so they are never part
         * of the stored form. They default to false and null until their setters run.
         */
        private transient boolean ad;
        /**
         * Typed as Object so any view or ad handle can be stored here; callers must cast it back
         * to whatever they put in.
         */
        private transient Object adView;
        private String author;
        private String avatar;
        private String dateline;
        private List<ImagesListBean> imagesList;
        private String is_support;
        private String location;
        private String message;
        private String recommends;
        private String replies;
        private String style;
        private String subject;
        private String tid;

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

        public String getAuthor() {
            return author;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDateline() {
            return dateline;
        }

        public List<ImagesListBean> getImagesList() {
            return imagesList;
        }

        public String getIs_support() {
            return is_support;
        }

        /**
         * Lets the support state change in place on the same object the list already holds; no
         * other field is adjusted by this call.
         */
        public void setIs_support(String is_support) {
            this.is_support = is_support;
        }

        public String getLocation() {
            return location;
        }

        public String getMessage() {
            return message;
        }

        public String getRecommends() {
            return recommends;
        }

        public String getReplies() {
            return replies;
        }

        public String getStyle() {
            return style;
        }

        public String getSubject() {
            return subject;
        }

        public String getTid() {
            return tid;
        }

        /**
         * Has public fields and no accessors, so big and small are read directly and are null when
         * absent.
         */
        public static class ImagesListBean {
            public String big;
            public String small;
        }
    }
}
