/*
 * Describes one shared item: its images, reply and recommend counts, support flag, two share
 * models and the owner uid. Counts and the support flag are strings, so callers parse them before
 * any arithmetic or test.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.ImageModel;
import com.norvetra.lanviria.model.ShareModel;
import com.norvetra.lanviria.model.ThreadDetailModel;

import java.util.ArrayList;

public class ShareDetailBean {
    private String idtype;
    private ArrayList<ImageModel> imgs;
    private String is_support;
    private String recommends;
    private String replies;
    private ThreadDetailModel.DataBean.ThreadBean.ShareBean share;
    private ShareModel share_info;
    private String sid;
    private String type;
    private String uid;

    public String getIdtype() {
        return idtype;
    }

    public ArrayList<ImageModel> getImgs() {
        return imgs;
    }

    public String getIs_support() {
        return is_support;
    }

    public String getRecommends() {
        return recommends;
    }

    public String getReplies() {
        return replies;
    }

    public ThreadDetailModel.DataBean.ThreadBean.ShareBean getShare() {
        return share;
    }

    public ShareModel getShare_info() {
        return share_info;
    }

    public String getSid() {
        return sid;
    }

    /**
     * sid is the one field here that is both readable and writable, so a caller can fill in or
     * replace the id after the rest has arrived.
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }
}
