/*
 * Combines several kinds of search result in one envelope of code, msg and data. data carries a
 * formhash, an int page cursor, a list of video matches and a list of sections. Each section pairs
 * a title and type string with its own list of portal items, so one response can feed several
 * headed lists.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class SearchAllModel {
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
        private String formhash;
        private List<VideoMatchesModel> matches;
        /**
         * Primitive int, so it reads 0 when unset.
         */
        private int nextpage;
        private List<SearchDataBean> search_data;

        public String getFormhash() {
            return formhash;
        }

        public List<VideoMatchesModel> getMatches() {
            return matches;
        }

        public int getNextpage() {
            return nextpage;
        }

        public List<SearchDataBean> getSearch_data() {
            return search_data;
        }

        public static class SearchDataBean {
            private List<PortalModel> list;
            private String title;
            /**
             * type is a free-form string; nothing here restricts its values.
             */
            private String type;

            public List<PortalModel> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }
    }
}
