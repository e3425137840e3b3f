/*
 * Holds one page of footprint entries and the next-page value. Each ListBean has its own content
 * fields (message, score, title, location, dateline, images) plus the eight @Override getters that
 * satisfy Skipable. The same entry that shows as a list row can therefore be passed on wherever a
 * Skipable is accepted.
 */
package com.norvetra.lanviria.model;

import com.norvetra.lanviria.db.bean.Skipable;

import java.util.List;

public class FootprintModel {
    private List<ListBean> list;
    private int nextpage;

    public List<ListBean> getList() {
        return list;
    }

    public int getNextpage() {
        return nextpage;
    }

    /** Skipable: a tapped footprint opens what it points at (UserFootprintActivity). */
    public static class ListBean implements Skipable {
        private String id;
        private String idtype;
        private String style;
        private String url;
        private String thumb;
        private String extra;
        private String origin;
        private String describe;
        private String dateline;
        private List<ImagesBean> images;
        private String location;
        private String message;
        private String score;
        private String title;

        public String getDateline() {
            return dateline;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public String getLocation() {
            return location;
        }

        public String getMessage() {
            return message;
        }

        public String getScore() {
            return score;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getIdtype() {
            return idtype;
        }

        @Override
        public String getStyle() {
            return style;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getThumb() {
            return thumb;
        }

        @Override
        public String getExtra() {
            return extra;
        }

        @Override
        public String getOrigin() {
            return origin;
        }

        @Override
        public String getDescribe() {
            return describe;
        }

        /**
         * Only the small variant string is kept for each image.
         */
        public static class ImagesBean {
            private String small;

            public String getSmall() {
                return small;
            }
        }
    }
}
