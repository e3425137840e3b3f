/*
 * Holds a code and a message, plus a list of entries that each have one url string.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class ShortVideoRealUrl {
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
        /**
         * The list may hold several entries, and choosing among them is left to the caller; a null
         * list or a null url is possible.
         */
        private List<UrlListBean> url_list;

        public List<UrlListBean> getUrl_list() {
            return url_list;
        }

        public static class UrlListBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
