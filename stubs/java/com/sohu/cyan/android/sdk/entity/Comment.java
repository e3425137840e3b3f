// Stand-in for Sohu Changyan's Comment (com.sohu.cyan.android.sdk.entity), which no registry serves: one comment and its replies.
package com.sohu.cyan.android.sdk.entity;

import java.util.ArrayList;

public class Comment {
    public long comment_id;
    public String content;
    public long create_time;
    public String ip_location;
    public long reply_id;
    public Passport passport;
    public ArrayList<Comment> comments;
}
