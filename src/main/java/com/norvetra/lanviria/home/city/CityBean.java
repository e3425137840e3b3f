/*
 * Holds one city's display name, pinyin spelling, numeric id, code and region as plain mutable
 * fields with getters and setters. The city adapters read the name for each row and the first
 * pinyin character for grouping.
 */
package com.norvetra.lanviria.home.city;

/**
 * 城市实体类
 *
 */
public class CityBean {
	
	private String name;
	private String pinyin;
	private int id;
    private String code;
    private String region;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	
}
