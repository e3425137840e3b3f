/*
 * Holds a forum API reply: a string status code, a payload of type T and a message, read through
 * getters only.
 */
package com.norvetra.lanviria.home.search.bean;

public class ForumResultBean<T> {
    private String code;
    private T data;
    private String message;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
