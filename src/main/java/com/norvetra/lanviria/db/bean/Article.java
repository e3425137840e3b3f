/*
 * Holds an article's text, links and share data in public String fields. Flags such as
 * is_collection, goodpost and yes_support are kept as text too.
 */
package com.norvetra.lanviria.db.bean;

public class Article {
    public String body;
    public String detail_url;
    public String goodpost;
    public String id;
    public String is_collection;
    public String pubdate;
    public String share_img;
    public String share_url;
    public String skin;
    public String source;
    public String title;
    public String typeid;
    public String writer;
    public String yes_support;
}
