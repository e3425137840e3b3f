/*
 * Describes an available app version: download address, change log, forced-update flag, version
 * code and version name, all as strings. haveUpdate is a public field with no getter, so it is
 * read and written directly and starts out false.
 */
package com.norvetra.lanviria.model;

public class VersionModel {
    private String apkUrl;
    private String changeLog;
    private String forcedup;
    public boolean haveUpdate;
    private String versionCode;
    private String versionName;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public String getForcedup() {
        return forcedup;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
