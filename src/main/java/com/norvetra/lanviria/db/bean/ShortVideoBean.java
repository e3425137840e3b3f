/*
 * Holds a page of short videos: a string code and message, the video list, and a pager whose
 * total_page is a string.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class ShortVideoBean {
    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private PagerBean pager;
        private List<VideoListBean> video_list;

        public PagerBean getPager() {
            return pager;
        }

        public List<VideoListBean> getVideo_list() {
            return video_list;
        }

        public static class PagerBean {
            private String total_page;

            public String getTotal_page() {
                return total_page;
            }
        }

        /**
         * Declares no fields, so each list entry carries nothing readable through this type.
         */
        public static class VideoListBean {
        }
    }
}
