/*
 * Nests a video's details three levels deep: an envelope of code and message, then data, then
 * video_detail with click, clicked and favorite strings and a share block of image, message, title
 * and url. Reaching share takes getData().getVideo_detail().getShare(), and any link on that path
 * can be null.
 */
package com.norvetra.lanviria.model;

public class ShortVideoDetailModel {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private VideoDetailBean video_detail;

        public VideoDetailBean getVideo_detail() {
            return video_detail;
        }

        public static class VideoDetailBean {
            private String click;
            /**
             * click and clicked are separate strings; nothing in this class links or converts
             * them.
             */
            private String clicked;
            private String favorite;
            private ShareBean share;

            public String getClick() {
                return click;
            }

            public String getClicked() {
                return clicked;
            }

            public String getFavorite() {
                return favorite;
            }

            /**
             * favorite is the only settable field in the tree, so it can be changed on the held
             * object without rebuilding the response.
             */
            public void setFavorite(String favorite) {
                this.favorite = favorite;
            }

            public ShareBean getShare() {
                return share;
            }

            /**
             * A separate nested type from ShareModel, holding just image, message, title and url;
             * values of one cannot be assigned to the other.
             */
            public static class ShareBean {
                private String img;
                private String message;
                private String title;
                private String url;

                public String getImg() {
                    return img;
                }

                public String getMessage() {
                    return message;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
