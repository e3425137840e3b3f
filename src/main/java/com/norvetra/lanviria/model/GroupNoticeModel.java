/*
 * Holds a notice's content, date and title as read-only strings; the date is not parsed here.
 */
package com.norvetra.lanviria.model;

public class GroupNoticeModel {
    private String content;
    private String date;
    private String title;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
