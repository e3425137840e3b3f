/*
 * Describes a target item with an id, idtype, style, url, display text, images and counts, and
 * acts as both a Skipable and a SimpleSkipable. Only extra, id, idtype and style have setters, so
 * a caller can change those four after the item was read while text, thumb and url stay as
 * received. StroreIndexBean.DialogBean extends it, and lists of it form carousels there.
 */
package com.norvetra.lanviria.db.bean;

public class SkipBean implements Skipable, SimpleSkipable {
    private String describe;
    private String extra;
    private String id;
    private String idtype;
    private String name;
    private String nums;
    private String origin;
    private String style;
    private String text;
    private String thumb;
    private String title;
    private String url;

    public String getDescribe() {
        return describe;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getName() {
        return name;
    }

    public String getNums() {
        return nums;
    }

    public String getOrigin() {
        return origin;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
