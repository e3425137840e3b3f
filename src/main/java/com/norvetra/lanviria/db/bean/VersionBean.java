/*
 * Carries version data: a version name and code, info text, a download address and a formhash,
 * reached through getters and setters. forcedup defaults to "0" until it is set.
 */
package com.norvetra.lanviria.db.bean;

public class VersionBean {
    private String forcedup = "0";
    private String versionCode;
    private String formhash;
    private String version;
    private String info;
    private String download;
    /**
     * Public with no accessor and false by default. Nothing in the class derives it from
     * versionCode, so whoever compares versions must set it.
     */
    public boolean haveUpdate = false;

    public String getForcedup() {
        return forcedup;
    }

    public void setForcedup(String forcedup) {
        this.forcedup = forcedup;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getFormhash() {

        return formhash;
    }

    public String getVersion() {
        return version;
    }

    public String getInfo() {
        return info;
    }

    public String getDownload() {
        return download;
    }


}
