/*
 * Holds a path and a ver string, both read-only once set.
 */
package com.norvetra.lanviria.model;

public class HotfixModel {
    private String path;
    private String ver;

    public String getPath() {
        return path;
    }

    public String getVer() {
        return ver;
    }
}
