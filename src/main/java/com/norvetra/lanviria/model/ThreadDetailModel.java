/*
 * Holds a thread detail page: an envelope of code, message and msg, and data carrying forum id,
 * formhash, name, share info, special, tags, total and page counts, the thread itself and its
 * posts. The thread keeps author, text, counts, string flags such as yes_fav and yes_support,
 * images, videos, a holdpic typed from the db bean package and fishing_show items. Only post and
 * reply messages, the likes list and yes_fav have setters, so those can be edited in place after
 * loading while everything else stays as received.
 */
package com.norvetra.lanviria.model;

import com.norvetra.lanviria.db.bean.SpecialImgBean;

import java.util.ArrayList;
import java.util.List;

public class ThreadDetailModel {
    private int code;
    private DataBean data;
    /**
     * message and msg are two separate fields; reading one does not fall back to the other.
     */
    private String message;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String fid;
        private String formhash;
        private String name;
        private List<PostlistBean> postlist;
        /**
         * Reuses ShareModel, so its img setter also applies to a thread's share data.
         */
        private ShareModel share;
        private String special;
        private List<TagBean> tag_list;
        private ThreadBean thread;
        /**
         * total and totalpage are primitive ints and read 0 when unset.
         */
        private int total;
        private int totalpage;

        public String getFid() {
            return fid;
        }

        public String getFormhash() {
            return formhash;
        }

        public String getName() {
            return name;
        }

        public List<PostlistBean> getPostlist() {
            return postlist;
        }

        public ShareModel getShare() {
            return share;
        }

        public String getSpecial() {
            return special;
        }

        public List<TagBean> getTag_list() {
            return tag_list;
        }

        public ThreadBean getThread() {
            return thread;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalpage() {
            return totalpage;
        }

        /**
         * Each post carries its message and a nested reply, and both messages have setters, so
         * post text can be rewritten in place.
         */
        public static class PostlistBean {
            private String message;
            /**
             * replay can be null, so check it before reading its message.
             */
            private ReplayBean replay;

            public String getMessage() {
                return message;
            }

            /**
             * Replaces only this post's text; the nested reply's message is kept separately.
             */
            public void setMessage(String message) {
                this.message = message;
            }

            public ReplayBean getReplay() {
                return replay;
            }

            public static class ReplayBean {
                private String message;

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }
            }
        }

        /**
         * Each tag pairs an id string with its keyword text.
         */
        public static class TagBean {
            private String id;
            private String keyword;

            public String getId() {
                return id;
            }

            public String getKeyword() {
                return keyword;
            }
        }

        public static class ThreadBean {
            private String author;
            private String authorid;
            private List<FishingShowBean> fishing_show;
            /**
             * Typed by a nested class from the db bean package, so this response depends on that
             * type.
             */
            private SpecialImgBean.SpecialImg holdpic;
            /**
             * Declared as ArrayList rather than List, so any value assigned here must be an
             * ArrayList.
             */
            private ArrayList<ImageModel> images;
            private ArrayList<LikesBean> likes;
            private String manage;
            private String message;
            private String pid;
            /**
             * recommends is an int while replies is a string, so only replies needs parsing before
             * arithmetic.
             */
            private int recommends;
            private String replies;
            /**
             * A primitive int, reading 0 when unset.
             */
            private int share_location;
            private String tid;
            private String title;
            private List<VideoModel> video;
            /**
             * yes_fav and yes_support are strings, not booleans, so callers compare their text.
             */
            private String yes_fav;
            private String yes_support;

            public String getAuthor() {
                return author;
            }

            public String getAuthorid() {
                return authorid;
            }

            public List<FishingShowBean> getFishing_show() {
                return fishing_show;
            }

            public SpecialImgBean.SpecialImg getHoldpic() {
                return holdpic;
            }

            public ArrayList<ImageModel> getImages() {
                return images;
            }

            public ArrayList<LikesBean> getLikes() {
                return likes;
            }

            /**
             * Stores the given list reference rather than a copy, so later changes by the caller
             * show here.
             */
            public void setLikes(ArrayList<LikesBean> likes) {
                this.likes = likes;
            }

            public String getManage() {
                return manage;
            }

            public String getMessage() {
                return message;
            }

            public String getPid() {
                return pid;
            }

            public int getRecommends() {
                return recommends;
            }

            public String getReplies() {
                return replies;
            }

            public int getShare_location() {
                return share_location;
            }

            public String getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }

            public List<VideoModel> getVideo() {
                return video;
            }

            public String getYes_fav() {
                return yes_fav;
            }

            /**
             * Lets the yes_fav string be changed in place; yes_support has no setter and stays as
             * received.
             */
            public void setYes_fav(String yes_fav) {
                this.yes_fav = yes_fav;
            }

            public String getYes_support() {
                return yes_support;
            }

            /**
             * Each entry pairs a name string with a type string.
             */
            public static class FishingShowBean {
                private String name;
                private String type;

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Declares no fields, so an element of likes carries nothing; the list's size is all
             * it can convey.
             */
            public static class LikesBean {
            }

            /**
             * Holds city, status, lat and lng strings; lat, lng and status have setters, city does
             * not.
             */
            public static class ShareBean {
                private String city;
                private String lat;
                private String lng;
                private String status;

                public String getCity() {
                    return city;
                }

                public String getLat() {
                    return lat;
                }

                /**
                 * Coordinates are strings, so any distance or map math needs them parsed first,
                 * and setting lat leaves lng unchanged.
                 */
                public void setLat(String lat) {
                    this.lat = lat;
                }

                public String getLng() {
                    return lng;
                }

                public void setLng(String lng) {
                    this.lng = lng;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }
    }
}
