/*
 * Serializable, cloneable weather record for one day, with temperatures, sunrise, wind, icon and
 * background addresses, a fishing score with its name and message, and an optional multi-day list
 * in info; every field is public and has no default.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 天气信息类
 */
public class Weather implements Serializable, Cloneable {

    /**
     * 更新时间
     */
    public String update;

    /**
     * 日期
     */
    public String weekday;

    /**
     * 钓鱼评分
     */
    public String score;

    /**
     * 影响钓鱼的具体信息
     */
    public String score_msg;

    /**
     * 等级名称
     */
    public String score_name;

    /**
     * 温度 (天气后的温度)
     */
    public String temperature;

    /**
     * 晚上温度信息
     */
    public String temperature_night;

    /**
     * 日出时间
     */
    public String sunrise;

    /**
     * 天气
     */
    public String weather;

    /**
     * 天气描述
     */
    public String weather_short;

    /**
     * 风信息
     */
    public String wind_level;

    /**
     * 天气背景地址
     */
    public String weather_bg;

    /**
     * 天气 icon
     */
    public String weather_icon;
    /**
     * 0:当天1:两天
     */
    public String type;

    /**
     * 多天天气
     */
    public ArrayList<Info> info;

    /**
     * Returns only weekday, so wherever the object is turned into text just the date label
     * appears, or null if weekday was never set.
     */
    @Override
    public String toString() {
        return weekday;
    }

    /**
     * Shallow copy: the clone and the original share the same info list, so adding or removing
     * entries through either is seen by both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
