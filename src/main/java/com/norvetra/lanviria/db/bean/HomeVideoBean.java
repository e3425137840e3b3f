/*
 * Models a home video page: an int code, a msg and a DataBean. The DataBean carries a carousel,
 * live entries, a section block, the next page number and a list of videos. Carousel and live
 * entries both implement Skipable, so either can be passed to the same navigation code, while
 * videos reuse the article list item type. SectionListBean is declared here, but no DataBean field
 * holds it; section_list is typed as SectionBean instead.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.ArticleListModel;

import java.util.List;

public class HomeVideoBean {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<CarouselListBean> carousel_list;
        /**
         * The capital L is part of the field name; renaming it would change the key that any
         * name-based mapping expects.
         */
        private List<LiveListBean> live_List;
        /**
         * Primitive int, so a missing value reads as 0, and callers cannot tell that apart from an
         * explicit 0.
         */
        private int nextpage;
        private SectionBean section_list;
        /**
         * Reuses ArticleListModel.ArticleListBean, so video entries share the shape of article
         * list items and changes there affect this list.
         */
        private List<ArticleListModel.ArticleListBean> video_list;

        public List<CarouselListBean> getCarousel_list() {
            return carousel_list;
        }

        public List<LiveListBean> getLive_List() {
            return live_List;
        }

        public int getNextpage() {
            return nextpage;
        }

        public SectionBean getSection_list() {
            return section_list;
        }

        public List<ArticleListModel.ArticleListBean> getVideo_list() {
            return video_list;
        }

        /**
         * Has the same fields as GoodsSkipBean plus title, but the two classes share nothing
         * except the Skipable interface.
         */
        public static class CarouselListBean implements Skipable {
            private String describe;
            private String extra;
            private String id;
            private String idtype;
            private String origin;
            private String style;
            private String thumb;
            private String title;
            private String url;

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

            public String getOrigin() {
                return origin;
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

            public String getUrl() {
                return url;
            }
        }

        /**
         * Adds icon, info and name to the Skipable fields and, unlike CarouselListBean, has no
         * title.
         */
        public static class LiveListBean implements Skipable {
            private String describe;
            private String extra;
            private String icon;
            private String id;
            private String idtype;
            private String info;
            private String name;
            private String origin;
            private String style;
            private String thumb;
            private String url;

            public String getDescribe() {
                return describe;
            }

            public String getExtra() {
                return extra;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getIdtype() {
                return idtype;
            }

            public String getInfo() {
                return info;
            }

            public String getName() {
                return name;
            }

            public String getOrigin() {
                return origin;
            }

            public String getStyle() {
                return style;
            }

            public String getThumb() {
                return thumb;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Not Skipable, with its own fid, target and url, so it cannot be passed where a Skipable
         * is expected.
         */
        public static class SectionListBean {
            private String fid;
            private String icon;
            private String info;
            private String name;
            /**
             * FellowBean.DataBean.SectionListBean also has a target field, but the two types are
             * unrelated.
             */
            private String target;
            private String url;

            public String getFid() {
                return fid;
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

            public String getTarget() {
                return target;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
