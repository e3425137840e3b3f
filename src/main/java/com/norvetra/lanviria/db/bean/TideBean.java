/*
 * Holds a list of places, each with a name, a citycode, and latitude and longitude kept as
 * strings, so callers parse the coordinates before any numeric use.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class TideBean {
    private List<Info> list;

    public List<Info> getList() {
        return list;
    }

    public static class Info {
        private String citycode;
        private String latitude;
        private String longitude;
        private String name;

        public String getCitycode() {
            return citycode;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }
    }
}
