/*
 * Private message row with ten string fields, each with a getter and a setter, and a toString that
 * prints all ten.
 */
package com.norvetra.lanviria.db.bean;

/**
 * 私信数据
 */
public class MessageBean {

    /**
     * No constructor is declared, so the implicit no-arg one creates an instance with every field
     * null until the setters run.
     */
    private String touid;
    private String vdateline;
    private String avatar;
    private String subject;
    private String message;
    private String pmid;
    private String pid;
    /**
     * Three string fields share this one declaration; each still has its own getter and setter
     * below.
     */
    private String msgfromid,msgfrom,myself_tag;

    public String getAvatar() {
        return avatar;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgfrom() {
        return msgfrom;
    }

    public String getMsgfromid() {
        return msgfromid;
    }

    public String getPid() {
        return pid;
    }

    public String getSubject() {
        return subject;
    }

    public String getVdateline() {
        return vdateline;
    }

    public String getTouid() {
        return touid;
    }

    public String getPmid() {
        return pmid;
    }

    public String getMyself_tag() {
        return myself_tag;
    }


    /**
     * The setters come in a different order from the getters above, but each one writes only its
     * own field.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public void setVdateline(String vdateline) {
        this.vdateline = vdateline;
    }

    public void setPmid(String pmid) {
        this.pmid = pmid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setMyself_tag(String myself_tag) {
        this.myself_tag = myself_tag;
    }

    public void setMsgfromid(String msgfromid) {
        this.msgfromid = msgfromid;
    }

    public void setMsgfrom(String msgfrom) {
        this.msgfrom = msgfrom;
    }

    @Override
    public String toString() {
        // Prints the fields in alphabetical order rather than declaration order and wraps every
        // value in single quotes. An unset field shows as null inside the quotes, e.g.
        // avatar='null' when avatar is null.
        return "MessageBean{" +
                "avatar='" + avatar + '\'' +
                ", message='" + message + '\'' +
                ", msgfrom='" + msgfrom + '\'' +
                ", msgfromid='" + msgfromid + '\'' +
                ", myself_tag='" + myself_tag + '\'' +
                ", pid='" + pid + '\'' +
                ", pmid='" + pmid + '\'' +
                ", subject='" + subject + '\'' +
                ", touid='" + touid + '\'' +
                ", vdateline='" + vdateline + '\'' +
                '}';
    }
}
