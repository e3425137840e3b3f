/*
 * Wraps a comment list with a code and message, and reuses the list element type of
 * CommentDataBean so both answers yield the same comment objects.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class ShareCommentBean {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<CommentDataBean.DataBean.ListBean> comment;

        public List<CommentDataBean.DataBean.ListBean> getComment() {
            return comment;
        }
    }
}
