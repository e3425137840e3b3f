/*
 * Plain public-field record of a user's id, name, avatar and follow status.
 */
package com.norvetra.lanviria.db.bean;

public class Fisherman {
    public String uid;
    public String username;
    public String avatar;
    public String follow_status;
}
