/*
 * Generic wrapper like HttpResult2, but it carries a message string instead of paging data.
 */
package com.norvetra.lanviria.model;

public class HttpResult3<T> {
    private int code;
    private T datas;
    private String message;

    public int getCode() {
        return code;
    }

    public T getDatas() {
        return datas;
    }

    public String getMessage() {
        return message;
    }
}
