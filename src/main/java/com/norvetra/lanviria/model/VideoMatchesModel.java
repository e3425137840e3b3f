/*
 * Pairs a thread id with a title, both read-only strings.
 */
package com.norvetra.lanviria.model;

public class VideoMatchesModel {
    private String tid;
    private String title;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }
}
