/*
 * Holds share content: title, text, message, type, url and several image strings.
 */
package com.norvetra.lanviria.model;

public class ShareModel {
    private String img;
    private String imgurl;
    private String message;
    private String text;
    private String thumb;
    private String title;
    private String type;
    private String url;
    private String wx_img;

    public String getImg() {
        return img;
    }

    /**
     * img is the only field with a setter, so it alone can be replaced after the object is filled;
     * the rest stay read-only.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getMessage() {
        return message;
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

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWx_img() {
        return wx_img;
    }
}
