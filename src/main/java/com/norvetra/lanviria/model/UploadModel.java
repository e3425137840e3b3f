/*
 * Carries an upload result: a list of ids, one attachment id and a thumbnail string. Only attachid
 * has a setter, so it alone can be changed after the object is filled.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class UploadModel {
    private List<String> aids;
    private String attachid;
    private String thumb;

    public List<String> getAids() {
        return aids;
    }

    public String getAttachid() {
        return attachid;
    }

    public void setAttachid(String attachid) {
        this.attachid = attachid;
    }

    public String getThumb() {
        return thumb;
    }
}
