/*
 * Plain user record with public string fields. It can be copied with clone, and its string form is
 * user_id alone.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;

public class Like implements Serializable, Cloneable {

    public String avatar;           //头像
    public String user_id;          //用户id
    public String username;         //用户名称
    public String level;       //冠名
    public String be_follow_num;    //粉丝数
    public String follow_num;       //关注数
    public String thread_num;       //主题数
    public String user_space;       //用户空间
    public String fromhash;         //安全hash
    public String follow_status;    //关注状态
    public String sex;              //性别
    public String distance;         //距离
    public String distance_sort;    //距离排序
    public String last_visit_time;  //上次访问时间

    @Override
    public String toString() {
        // Returns user_id only, so this can return null when user_id is unset.
        return user_id;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly. Since every field is a String, the copy shares the
        // same immutable values.
        return super.clone();
    }
}
