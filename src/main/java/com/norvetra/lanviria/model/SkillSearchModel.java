/*
 * Wraps article search results in a code and two separate text fields, message and msg. data holds
 * an int page cursor, the article list and a recommend list, both made of portal items.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class SkillSearchModel {
    private int code;
    private DataBean data;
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
        private List<PortalModel> article_list;
        /**
         * Primitive int, so it reads 0 when unset.
         */
        private int nextpage;
        private List<PortalModel> recommend;

        public List<PortalModel> getArticle_list() {
            return article_list;
        }

        public int getNextpage() {
            return nextpage;
        }

        public List<PortalModel> getRecommend() {
            return recommend;
        }
    }
}
