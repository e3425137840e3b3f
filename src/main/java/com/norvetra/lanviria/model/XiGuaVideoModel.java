/*
 * Holds a video response: a message and a Data payload whose video_list offers up to three
 * entries. Each entry has a definition label and a main URL. All three slots share the type
 * Video1Bean, so callers choose among them by slot or by definition. Any slot may be null and must
 * be checked before use.
 */
package com.norvetra.lanviria.model;

public class XiGuaVideoModel {
    private Data data;
    private String message;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Data {
        private VideoListBean video_list;

        public VideoListBean getVideo_list() {
            return video_list;
        }

        public static class VideoListBean {
            /**
             * The three slots are separate fields rather than a list, so adding a fourth option
             * means a new field and a new getter.
             */
            private Video1Bean video_1;
            private Video1Bean video_2;
            private Video1Bean video_3;

            public Video1Bean getVideo_1() {
                return video_1;
            }

            public Video1Bean getVideo_2() {
                return video_2;
            }

            public Video1Bean getVideo_3() {
                return video_3;
            }

            public static class Video1Bean {
                private String definition;
                private String main_url;

                public String getDefinition() {
                    return definition;
                }

                public String getMain_url() {
                    return main_url;
                }
            }
        }
    }
}
