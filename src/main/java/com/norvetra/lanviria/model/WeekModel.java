/*
 * Pairs a week string with a weekday string. Both have setters, so an instance can be built in
 * code as well as filled from data.
 */
package com.norvetra.lanviria.model;

public class WeekModel {
    private String week;
    private String weekday;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
}
