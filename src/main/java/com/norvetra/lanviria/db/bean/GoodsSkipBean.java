/*
 * Carries the fields of a Skipable target: id, idtype, origin, style, extra and url, plus thumb
 * and describe texts. All are read-only Strings, so the object is filled reflectively and then
 * handed to code that accepts Skipable.
 */
package com.norvetra.lanviria.db.bean;

public class GoodsSkipBean implements Skipable {
    private String describe;
    private String extra;
    private String id;
    private String idtype;
    private String origin;
    private String style;
    private String thumb;
    private String url;

    public String getDescribe() {
        return describe;
    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public String getIdtype() {
        return idtype;
    }

    public String getOrigin() {
        return origin;
    }

    public String getStyle() {
        return style;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
