/*
 * Holds a list of suggested keywords, each wrapped in a Similar entry with a single keyword field.
 */
package com.norvetra.lanviria.home.search.bean;

import java.util.List;

public class SimilarBean {
    private List<Similar> list;

    public List<Similar> getList() {
        return list;
    }

    public static class Similar {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
