/*
 * Holds a list of spots plus a total count. distance, location, message, sid and thumb are all
 * strings, so any numeric use of distance needs parsing. total is an int and reads 0 when absent.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class FishSpotModel {
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {
        private String distance;
        private String location;
        private String message;
        private String sid;
        private String thumb;

        public String getDistance() {
            return distance;
        }

        public String getLocation() {
            return location;
        }

        public String getMessage() {
            return message;
        }

        public String getSid() {
            return sid;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
