/*
 * Bundles the pieces one response can contain: cards, two lists of PortalModel items, tabs, paging
 * data, a top navigation bar and loose message strings. Every type here is a read-only holder with
 * getters only, so its state comes from whatever fills the fields from outside. The tab branch
 * (TabsBean with its PlusBean, ActionBean and RequestBean) implements Serializable throughout, so
 * a whole tab can be written with Java serialization; cards and the navigation bar cannot.
 */
package com.norvetra.lanviria.model;

import com.norvetra.lanviria.db.bean.Menu;
import com.norvetra.lanviria.db.bean.SkipBean;
import com.norvetra.lanviria.db.bean.Skipable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeIndexModel {
    private List<CardsBean> cards;
    private List<PortalModel> feeds;
    private String new_message;
    /**
     * Kept as a String here, whereas LuyaModel and MallCommentModel store nextpage as an int, so
     * parse it before doing arithmetic.
     */
    private String nextpage;
    private PagerBean pager;
    private List<TabsBean> tabs;
    private List<PortalModel> thread_list;
    private String tips;
    private TitleBean top_nav;

    public List<CardsBean> getCards() {
        return cards;
    }

    public List<PortalModel> getFeeds() {
        return feeds;
    }

    public String getNew_message() {
        return new_message;
    }

    public String getNextpage() {
        return nextpage;
    }

    public PagerBean getPager() {
        return pager;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public List<PortalModel> getThread_list() {
        return thread_list;
    }

    public String getTips() {
        return tips;
    }

    public TitleBean getTop_nav() {
        return top_nav;
    }

    public static class CardsBean {
        /**
         * A primitive double, so a missing value reads as 0.0 rather than null.
         */
        private double aspect_ratio;
        private String bg_color;
        private String bg_image;
        private String color;
        /**
         * A primitive long: a missing value reads as 0 rather than null.
         */
        private long end_time;
        private SkipBean redirect;
        /**
         * Declared as ArrayList rather than List, so the getter hands back the concrete ArrayList
         * type.
         */
        private ArrayList<Menu> sub_data;
        private String type;

        public double getAspect_ratio() {
            return aspect_ratio;
        }

        public String getBg_color() {
            return bg_color;
        }

        public String getBg_image() {
            return bg_image;
        }

        public String getColor() {
            return color;
        }

        public long getEnd_time() {
            return end_time;
        }

        public SkipBean getRedirect() {
            return redirect;
        }

        public ArrayList<Menu> getSub_data() {
            return sub_data;
        }

        public String getType() {
            return type;
        }
    }

    public static class PagerBean {
        /**
         * The page total is a String, not a number, so callers parse it themselves and must handle
         * null.
         */
        private String total_page;

        public String getTotal_page() {
            return total_page;
        }
    }

    /**
     * Java serialization needs every non-transient field to be serializable, which is why
     * PlusBean, ActionBean and RequestBean also implement Serializable. Adding a field of a
     * non-serializable type would make writing a TabsBean throw NotSerializableException.
     */
    public static class TabsBean implements Serializable {
        /**
         * An int flag that, like status, defaults to 0; nothing here limits the range of either.
         */
        private int is_default;
        private String name;
        private PlusBean plus;
        /**
         * Two separate RequestBean fields, one for refresh and one for the normal request, each
         * holding only a URL.
         */
        private RequestBean refresh_request;
        private RequestBean request;
        private int status;
        private String type;

        public int getIs_default() {
            return is_default;
        }

        public String getName() {
            return name;
        }

        public PlusBean getPlus() {
            return plus;
        }

        public RequestBean getRefresh_request() {
            return refresh_request;
        }

        public RequestBean getRequest() {
            return request;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public static class PlusBean implements Serializable {
            private ActionBean action;
            private String icon;
            private String type;

            public ActionBean getAction() {
                return action;
            }

            public String getIcon() {
                return icon;
            }

            public String getType() {
                return type;
            }

            /**
             * Also implements Skipable. ActionBean declares only getters, so any abstract methods
             * that interface has must be met by these getters.
             */
            public static class ActionBean implements Serializable, Skipable {
                private String describe;
                private String extra;
                private String fid;
                private String id;
                private String idtype;
                private String origin;
                private String style;
                private String thumb;
                private String type;
                private String url;

                public String getDescribe() {
                    return describe;
                }

                public String getExtra() {
                    return extra;
                }

                public String getFid() {
                    return fid;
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

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class RequestBean implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    public static class TitleBean {
        private String bg_color;
        private String color;
        private String search;
        /**
         * The only nested object of the title bar; its info, press and temp values are plain
         * strings, not numbers.
         */
        private WeatherBean weather;

        public String getBg_color() {
            return bg_color;
        }

        public String getColor() {
            return color;
        }

        public String getSearch() {
            return search;
        }

        public WeatherBean getWeather() {
            return weather;
        }

        public static class WeatherBean {
            private String info;
            private String press;
            private String temp;

            public String getInfo() {
                return info;
            }

            public String getPress() {
                return press;
            }

            public String getTemp() {
                return temp;
            }
        }
    }
}
