/*
 * Carries one post's fields, all Strings except the aids list, through plain getters and setters.
 * toString prints thirteen fields by name in declaration order and leaves out pic_addr and aids.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class FishingThreadModel {
    /**
     * Every scalar field here is a String, so ids such as pid, tid and aid are held as text, not
     * numbers.
     */
    private String reward_tip;
    private String formhash;
    private String status;
    private String pid;
    private String tid;
    private String comment_id;
    private String file_name;
    private String aid;
    private String dp_id;
    private String moderator;

    private String title;
    private String message;
    private String account;

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object; aids has
     * no setter here and stays null unless it is assigned some other way.
     */
    public List<String> getAids() {
        return aids;
    }

    private List<String> aids;

    public String getTitle() {
        return title;
    }

    public String getPic_addr() {
        return pic_addr;
    }

    public void setPic_addr(String pic_addr) {
        this.pic_addr = pic_addr;
    }

    /**
     * pic_addr is declared between the accessors and does not appear in the toString output.
     */
    private String pic_addr;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getModerator() {
        return moderator;
    }

    public void setModerator(String moderator) {
        this.moderator = moderator;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getDp_id() {
        return dp_id;
    }

    public void setDp_id(String dp_id) {
        this.dp_id = dp_id;
    }

    public String getReward_tip() {
        return reward_tip;
    }

    public void setReward_tip(String reward_tip) {
        this.reward_tip = reward_tip;
    }

    public String getFormhash() {
        return formhash;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as the text null inside
        // them, e.g. title='null'.
        return "FishingThreadModel{" +
                "reward_tip='" + reward_tip + '\'' +
                ", formhash='" + formhash + '\'' +
                ", status='" + status + '\'' +
                ", pid='" + pid + '\'' +
                ", tid='" + tid + '\'' +
                ", comment_id='" + comment_id + '\'' +
                ", file_name='" + file_name + '\'' +
                ", aid='" + aid + '\'' +
                ", dp_id='" + dp_id + '\'' +
                ", moderator='" + moderator + '\'' +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", account='" + account + '\'' +
                '}';
    }
}
