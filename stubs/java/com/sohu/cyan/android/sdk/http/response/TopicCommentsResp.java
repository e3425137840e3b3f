// Stand-in for Sohu Changyan's TopicCommentsResp (com.sohu.cyan.android.sdk.http.response), which no registry serves.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;

public class TopicCommentsResp {
    public int cmt_sum;
    public ArrayList<Comment> comments;
}
