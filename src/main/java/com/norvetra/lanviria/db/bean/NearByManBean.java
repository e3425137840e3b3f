/*
 * Wraps a data section with a pager holding total_page as a String and a list of recommended
 * entries.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.NearbyModel;

import java.util.List;

public class NearByManBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PagerBean pager;
        private List<RecommendBean> recommend;

        public PagerBean getPager() {
            return pager;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public static class PagerBean {
            private String total_page;

            public String getTotal_page() {
                return total_page;
            }
        }

        /**
         * Adds nothing to NearbyModel.RecommendsBean, so each entry has exactly the inherited
         * fields and methods.
         */
        public static class RecommendBean extends NearbyModel.RecommendsBean {
        }
    }
}
