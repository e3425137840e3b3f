// Stand-in for Sohu Changyan's Passport (com.sohu.cyan.android.sdk.entity), which no registry serves: a comment's author.
package com.sohu.cyan.android.sdk.entity;

public class Passport {
    public String from;
    public boolean expired;
    public int platform_id;
    public int followers_count;
    public boolean grant;
    public String nickname;
    public String img_url;
    public String profile_url;
    public boolean is_shared;
    public String isv_refer_id;
    public boolean is_official;
}
