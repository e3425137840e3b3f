/*
 * Serializable holder for the choices made when starting a new post: a title-bar label, a bound
 * tag id and keyword, meet-up details, and a fishing-log record (start time, weather, spot, fish,
 * bait, rod, line group, hook, line length) with display names for several of the coded values.
 * The class has no logic. Every data field is a String that is read and written through its own
 * getter and setter, and nothing checks one field against another. The tagId, keyword and yuediao
 * fields are also public, so callers can assign them directly without going through the setters.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;

/**
 * 该  Bean 用于发帖时的选择标签页。
 */
public class ThreadTitleBean implements Serializable {

    /**
     * Fixed serial id: if it changes, instances serialized under the old value fail to
     * deserialize, so keep it unless the serialized shape is meant to break.
     */
    private static final long serialVersionUID = 8586643366230979752L;
    private String titleBarTitle;

    public String getTitleBarTitle() {
        return titleBarTitle;
    }

    public void setTitleBarTitle(String titleBarTitle) {
        this.titleBarTitle = titleBarTitle;
    }

    /**
     * Public and also wrapped by accessors, so a direct write and setTagId reach the same field.
     */
    public String tagId;//绑定标签Id

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String keyword;//绑定关键字

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;

    }

    /**
     * These four meet-up fields are public like tagId and have no default, so each reads as null
     * until something sets it.
     */
    public String yuediaoTime;    //开钓时间
    public String yuediaoSite;    //开钓地点
    public String yuediaoFish;    //开钓渔讯
    public String yuediaoPhone;    //开钓联系电话

    public String getYuediaoTime() {
        return yuediaoTime;

    }

    public String getYuediaoSite() {
        return yuediaoSite;
    }

    public String getYuediaoFish() {
        return yuediaoFish;
    }

    public String getYuediaoPhone() {
        return yuediaoPhone;
    }

    public void setYuediaoTime(String yuediaoTime) {
        this.yuediaoTime = yuediaoTime;
    }

    public void setYuediaoSite(String yuediaoSite) {
        this.yuediaoSite = yuediaoSite;
    }

    public void setYuediaoFish(String yuediaoFish) {
        this.yuediaoFish = yuediaoFish;
    }

    public void setYuediaoPhone(String yuediaoPhone) {
        this.yuediaoPhone = yuediaoPhone;
    }

    /**
     * 开始钓鱼时间
     */
    private String start_time;

    public String getStart_time() {
        return start_time;
    }

    /**
     * 天气
     */
    private String weather;

    public String getWeather() {
        return weather;
    }

    /**
     * 钓场类型
     */
    private String locale_type;
    /**
     * 钓场名称
     */
    private String locale_name;

    /**
     * Returns the stored type value; the matching human-readable label lives separately in
     * locale_type_name and is set on its own, so the two can disagree if only one is updated.
     */
    public String getLocale_type() {
        return locale_type;
    }

    public String getLocale_name() {
        return locale_name;
    }

    /**
     * 钓的鱼种类
     */
    private String fish_type;

    public String getFish_type() {
        return fish_type;
    }

    /**
     * 使用的鱼饵
     */
    private String bait;

    public String getBait() {
        return bait;
    }


    /**
     * 使用的鱼竿
     */
    private String hera;

    public String getHera() {
        return hera;
    }

    /**
     * 使用的线组
     */
    private String line_group;

    public String getLine_group() {
        return line_group;
    }

    /**
     * 使用的鱼钩
     */
    private String fishhook;

    public String getFishhook() {
        return fishhook;
    }

    /**
     * Reads length, which is declared further down; Java fields are visible anywhere in the class,
     * so the order of declarations does not matter.
     */
    public String getLength() {
        return length;
    }

    /**
     * 标题
     */
    private String title;

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setLocale_type(String locale_type) {
        this.locale_type = locale_type;
    }

    public void setLocale_name(String locale_name) {
        this.locale_name = locale_name;
    }

    public void setFish_type(String fish_type) {
        this.fish_type = fish_type;
    }

    public void setBait(String bait) {
        this.bait = bait;
    }

    public void setHera(String hera) {
        this.hera = hera;
    }

    public void setLine_group(String line_group) {
        this.line_group = line_group;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setFishhook(String fishhook) {
        this.fishhook = fishhook;
    }

    /**
     * 鱼线的长度
     */
    private String length;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The *_name fields hold the labels that go with locale_type, fish_type, hera and length.
     * Setting a type does not fill in its name; each pair must be set by the caller.
     */
    public String getLocale_type_name() {
        return locale_type_name;
    }

    public String getFish_type_name() {
        return fish_type_name;
    }

    public String getHera_name() {
        return hera_name;
    }

    public String getLength_name() {
        return length_name;
    }

    /**
     * 钓场 type 的 名字
     */
    private String locale_type_name;

    /**
     * 钓 鱼的 type 名字
     */
    private String fish_type_name;

    /**
     * 鱼竿 type 名字 的 name
     */
    private String hera_name;

    /**
     * 鱼线 的 长度名称
     */
    private String length_name;

    /**
     * locale_id and locale_thumb describe the chosen spot alongside locale_name and are likewise
     * only stored and returned.
     */
    public String getLocale_id() {
        return locale_id;
    }

    /**
     * 地点ID
     */
    private String locale_id;

    /**
     * 地点缩略图
     */
    private String locale_thumb;

    public void setLocale_type_name(String locale_type_name) {
        this.locale_type_name = locale_type_name;
    }

    public void setFish_type_name(String fish_type_name) {
        this.fish_type_name = fish_type_name;
    }

    public void setHera_name(String hera_name) {
        this.hera_name = hera_name;
    }

    public void setLength_name(String length_name) {
        this.length_name = length_name;
    }

    public void setLocale_id(String locale_id) {
        this.locale_id = locale_id;
    }

    public String getLocale_thumb() {
        return locale_thumb;
    }

    public void setLocale_thumb(String locale_thumb) {
        this.locale_thumb = locale_thumb;
    }
}
