/*
 * Holds a video lookup result whose data carries a list of domain strings and a list of name and
 * url pairs. Nothing here combines a domain with a url, so callers decide how the two lists
 * relate, and either list may be null.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class MangGuoVideoModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> videoDomains;
        private List<VideoSourcesBean> videoSources;

        public List<String> getVideoDomains() {
            return videoDomains;
        }

        public List<VideoSourcesBean> getVideoSources() {
            return videoSources;
        }

        public static class VideoSourcesBean {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
