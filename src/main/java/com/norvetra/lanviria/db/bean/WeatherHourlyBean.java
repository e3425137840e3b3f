/*
 * One hourly weather entry with icon, time and tmp values, all strings exposed only through
 * getters.
 */
package com.norvetra.lanviria.db.bean;

public class WeatherHourlyBean {
    private String icon;
    private String time;
    private String tmp;

    public String getIcon() {
        return icon;
    }

    public String getTime() {
        return time;
    }

    public String getTmp() {
        return tmp;
    }
}
