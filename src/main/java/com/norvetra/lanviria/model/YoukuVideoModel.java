/*
 * Holds a video response whose DataBean payload has a controller with an int stream_model, an
 * error note and a list of streams. Each StreamBean gives a height, an m3u8 address and a list of
 * segments with CDN addresses and millisecond durations. Nothing here checks error before stream
 * is read, so callers decide which to trust, and either may be null.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class YoukuVideoModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ControllerBean controller;
        private ErrorBean error;
        private List<StreamBean> stream;

        public ControllerBean getController() {
            return controller;
        }

        public ErrorBean getError() {
            return error;
        }

        public List<StreamBean> getStream() {
            return stream;
        }

        public static class ControllerBean {
            /**
             * An int, so a missing value reads as 0.
             */
            private int stream_model;

            public int getStream_model() {
                return stream_model;
            }
        }

        public static class ErrorBean {
            private String note;

            public String getNote() {
                return note;
            }
        }

        public static class StreamBean {
            /**
             * An int, so a stream without a height reads as 0.
             */
            private int height;
            private String m3u8_url;
            private List<SegsBean> segs;

            public int getHeight() {
                return height;
            }

            public String getM3u8_url() {
                return m3u8_url;
            }

            public List<SegsBean> getSegs() {
                return segs;
            }

            public static class SegsBean {
                private String cdn_url;
                /**
                 * A double, so fractional milliseconds are kept.
                 */
                private double total_milliseconds_video;

                public String getCdn_url() {
                    return cdn_url;
                }

                public double getTotal_milliseconds_video() {
                    return total_milliseconds_video;
                }
            }
        }
    }
}
