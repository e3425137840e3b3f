/*
 * Carries two string settings, giftnotify and notification, which callers can only read.
 */
package com.norvetra.lanviria.db.bean;

public class SettingBean {
    private String giftnotify;
    private String notification;

    public String getGiftnotify() {
        return giftnotify;
    }

    public String getNotification() {
        return notification;
    }
}
