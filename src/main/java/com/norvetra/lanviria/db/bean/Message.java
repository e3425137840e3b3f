/*
 * Message record with public string fields and integer type constants. clone makes a shallow copy,
 * and toString returns only the note text.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;

public class Message implements Serializable, Cloneable {

    /**
     *<b>接口服务器段定义的消息类型id值，添加新类型时，在此处加上类型定义</b>
     */
    public static final int TYPE_PM = 1;
    /**
     * These constants are ints but the type field is a String, so matching a message against them
     * means converting type first, e.g. "2" against TYPE_COMMENT.
     */
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_FRIEDN = 3;
    public static final int TYPE_SYSTEM = 4;

    public String id;           //消息id
    public String note;         //消息内容
    public String type;         //消息类型
    public String dateline;     //消息日期
    public String uid;          //粉丝用户id
    public String authorid;     //用户id
    public String subject;      //消息标题
    public String username;     //消息发起者
    public String avatar;       //用户头像
    public String touid;        //被粉丝用户id
    public String pmid;         //消息id
    public String pid;          //消息pid
    public String status;       //点赞或取消
    public String from_id;       //鱼人圈id
    public String from_idtype;       //鱼人圈：forum，鱼获圈：album
    public String from_num;       //浏览数
    public String avatar_status;       //认证状态（1认证 0非认证）
    public String fid;       //版块ID
    public String read;       //消息是否阅读
    public String tid;      //该消息相关主题tid

    @Override
    public String toString() {
        // Returns note only, which may be null when it is unset.
        return note;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy via Object.clone; every field is an immutable String.
        return super.clone();
    }
}
