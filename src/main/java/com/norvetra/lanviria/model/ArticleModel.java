/*
 * Holds one article record as twenty-four private String fields with only the default constructor
 * and no methods, so values that look numeric or flag-like, such as click, scores or
 * is_collection, stay as text.
 */
package com.norvetra.lanviria.model;

public class ArticleModel {

    private String id;
    private String channel;
    private String typeid;
    private String addtime;
    private String updatetime;
    private String skin;
    private String source;
    private String title;
    private String origin;
    private String writer;
    private String notpost;
    private String thumb;
    private String click;
    private String yes_support;
    private String scores;
    private String detail_url;
    private String body;
    private String remark;
    private String cid;
    private String share_url;
    private String share_img;
    private String share_message;
    private String nid;
    private String is_collection;
}
