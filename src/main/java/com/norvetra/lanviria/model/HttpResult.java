/*
 * Generic wrapper pairing a payload of type T with a numeric code and three text fields. Only code
 * and message have setters, so callers can rewrite those two while data, msg and status stay as
 * received.
 */
package com.norvetra.lanviria.model;

public class HttpResult<T> {
    private int code;
    private T data;
    private String message;
    private String msg;
    private String status;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }
}
