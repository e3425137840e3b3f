/*
 * Holds a nested video info result: fl lists format entries with a br string, and vl lists video
 * entries, each with fn, fvkey and a list of url entries. Getting one url walks getVl().getVi()
 * and then getUl().getUi(), and each level can be null or empty.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class TencentVideoModel {
    private FlBean fl;
    private String msg;
    private VlBean vl;

    public FlBean getFl() {
        return fl;
    }

    public String getMsg() {
        return msg;
    }

    public VlBean getVl() {
        return vl;
    }

    public static class FlBean {
        private List<FiBean> fi;

        public List<FiBean> getFi() {
            return fi;
        }

        /**
         * Carries only br; no other attribute of a format entry is kept.
         */
        public static class FiBean {
            private String br;

            public String getBr() {
                return br;
            }
        }
    }

    public static class VlBean {
        private List<ViBean> vi;

        public List<ViBean> getVi() {
            return vi;
        }

        /**
         * fn, fvkey and the url list sit side by side on each entry, so they must be taken from
         * the same entry to belong together.
         */
        public static class ViBean {
            private String fn;
            private String fvkey;
            private UlBean ul;

            public String getFn() {
                return fn;
            }

            public String getFvkey() {
                return fvkey;
            }

            public UlBean getUl() {
                return ul;
            }

            public static class UlBean {
                private List<UiBean> ui;

                public List<UiBean> getUi() {
                    return ui;
                }

                /**
                 * Each entry holds one url string, while a video entry can list several of them.
                 */
                public static class UiBean {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
