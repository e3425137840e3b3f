/*
 * Holds the app-wide configuration as one tree: domains and keys, startup and navigation settings,
 * share text, store categories and searches, forum tags per key, hot cities and searches, and
 * several feature flags. Nested beans group related settings and reuse shared types from db.bean:
 * SkipBean for center_navigation and start_redirect, Menu for the bottom menu, Cate for store
 * categories, and FishingModel for two lists. Every field is read-only, so the object is filled
 * once reflectively and then only read. Most flags are Strings, while group_chat, union_advert and
 * upload_type are ints.
 */
package com.norvetra.lanviria.model;

import com.norvetra.lanviria.db.bean.Cate;
import com.norvetra.lanviria.db.bean.Menu;
import com.norvetra.lanviria.db.bean.SkipBean;
import com.norvetra.lanviria.db.bean.Skipable;

import java.util.List;
import java.util.Map;

public class ConfigModel {
    private String app_domain;
    private String authkey;
    private String auto_upload;
    private SkipBean center_navigation;
    private DialogBean dialog;
    private DiaochangBean diaochang;
    /**
     * DiaochangBean.chare_mode uses the same FishingModel type, so both lists share one shape.
     */
    private List<FishingModel> fishing;
    /**
     * Keyed by String, each value holding a list of tags; get returns null for an unknown key, and
     * the map itself is null if never filled.
     */
    private Map<String,ForumBean> forum;
    /**
     * group_chat, union_advert and upload_type are ints that read 0 when absent, so 0 also stands
     * for a missing value.
     */
    private int group_chat;
    private List<HotCitysBean> hot_citys;
    /**
     * Plain strings, unlike hot_citys, whose entries pair a code with a short name.
     */
    private List<String> hot_search;
    private IndexBean index;
    /**
     * Flags such as launcher_icon_state, watermark_status and auto_upload are Strings, so checks
     * compare text, for example "1".equals(value), rather than a boolean.
     */
    private String launcher_icon_state;
    private RockonBean rockon;
    private ShareBean share;
    private StoreBean store;
    private String store_domain;
    private String svideo_version;
    private int union_advert;
    private int upload_type;
    private String watermark_quality;
    private String watermark_status;

    public String getApp_domain() {
        return app_domain;
    }

    public String getAuthkey() {
        return authkey;
    }

    public String getAuto_upload() {
        return auto_upload;
    }

    public SkipBean getCenter_navigation() {
        return center_navigation;
    }

    public DialogBean getDialog() {
        return dialog;
    }

    public DiaochangBean getDiaochang() {
        return diaochang;
    }

    public List<FishingModel> getFishing() {
        return fishing;
    }

    public Map<String,ForumBean> getForum() {
        return forum;
    }

    public int getGroup_chat() {
        return group_chat;
    }

    public List<HotCitysBean> getHot_citys() {
        return hot_citys;
    }

    public List<String> getHot_search() {
        return hot_search;
    }

    public IndexBean getIndex() {
        return index;
    }

    public String getLauncher_icon_state() {
        return launcher_icon_state;
    }

    public RockonBean getRockon() {
        return rockon;
    }

    public ShareBean getShare() {
        return share;
    }

    public StoreBean getStore() {
        return store;
    }

    public String getStore_domain() {
        return store_domain;
    }

    public String getSvideo_version() {
        return svideo_version;
    }

    public int getUnion_advert() {
        return union_advert;
    }

    public int getUpload_type() {
        return upload_type;
    }

    public String getWatermark_quality() {
        return watermark_quality;
    }

    public String getWatermark_status() {
        return watermark_status;
    }

    /**
     * frequency and status are Strings; redirect holds the target as a RedirectBean.
     */
    public static class DialogBean {
        private String frequency;
        private RedirectBean redirect;
        private String status;

        public String getFrequency() {
            return frequency;
        }

        public RedirectBean getRedirect() {
            return redirect;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Implements Skipable with the same describe, extra, id, idtype, origin, style, thumb and
         * url fields as ArticleListBean, so a dialog target and a feed entry share one field set.
         */
        public static class RedirectBean implements Skipable {
            private String describe;
            private String extra;
            private String id;
            private String idtype;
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

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Two option lists: chare_mode reuses FishingModel, while distance_type holds entries that
     * have only a name.
     */
    public static class DiaochangBean {
        private List<FishingModel> chare_mode;
        private List<DistanceTypeBean> distance_type;

        public List<FishingModel> getChare_mode() {
            return chare_mode;
        }

        public List<DistanceTypeBean> getDistance_type() {
            return distance_type;
        }

        public static class DistanceTypeBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class ForumBean {
        private List<ForumBeanTag> tag;

        public List<ForumBeanTag> getTag() {
            return tag;
        }

        /**
         * Pairs a name with a query_string that is kept as a single String.
         */
        public static class ForumBeanTag {
            private String name;
            private String query_string;

            public String getName() {
                return name;
            }

            public String getQuery_string() {
                return query_string;
            }
        }
    }

    public static class HotCitysBean {
        private String code;
        private String short_name;

        public String getCode() {
            return code;
        }

        public String getShort_name() {
            return short_name;
        }
    }

    /**
     * Groups the home settings: an advert status flag, bottom and head navigation styling, a start
     * background image and a start redirect as a SkipBean.
     */
    public static class IndexBean {
        private String advert_status;
        private BottomNavigation bottom_navigation;
        private HeadNavigationBean head_navigation;
        private String start_bg_image;
        private SkipBean start_redirect;

        public String getAdvert_status() {
            return advert_status;
        }

        public BottomNavigation getBottom_navigation() {
            return bottom_navigation;
        }

        public HeadNavigationBean getHead_navigation() {
            return head_navigation;
        }

        public String getStart_bg_image() {
            return start_bg_image;
        }

        public SkipBean getStart_redirect() {
            return start_redirect;
        }

        /**
         * act_color and color are kept as Strings, so callers turn them into colors; menu holds
         * Menu entries in list order.
         */
        public static class BottomNavigation {
            private String act_color;
            private String color;
            private List<Menu> menu;

            public String getAct_color() {
                return act_color;
            }

            public String getColor() {
                return color;
            }

            public List<Menu> getMenu() {
                return menu;
            }
        }

        public static class HeadNavigationBean {
            private String bg_color;

            public String getBg_color() {
                return bg_color;
            }
        }
    }

    /**
     * count and second are Strings and must be parsed before any counting or timing.
     */
    public static class RockonBean {
        private String count;
        private String second;

        public String getCount() {
            return count;
        }

        public String getSecond() {
            return second;
        }
    }

    public static class ShareBean {
        private String share_text;
        private String share_title;
        private String share_url;

        public String getShare_text() {
            return share_text;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }
    }

    /**
     * cates holds plain Cate entries, not CateModel, so CateModel's accessors are not available on
     * them as declared.
     */
    public static class StoreBean {
        private List<Cate> cates;
        private List<String> searchs;

        public List<Cate> getCates() {
            return cates;
        }

        public List<String> getSearchs() {
            return searchs;
        }
    }
}
