/*
 * String constants for three comment actions, each a URI sharing one custom scheme with a distinct
 * path.
 */
package com.norvetra.lanviria.common;

public class CommentSchemes {
    //第一条评论
    public static final String FIRST_COMMENT = "haodiaoyu://firstComment";
    //顶评论
    public static final String DING_COMMENT = "haodiaoyu://dingCommnet";
    //回复评论
    public static final String REPLY_COMMENT = "haodiaoyu://replyCommnet";
}
