/*
 * Pairs a search keyword with a long time value.
 */
package com.norvetra.lanviria.db.bean;

/**
 * 搜索
 */
public class Search {
    public String keyword;
    public long time;
}
