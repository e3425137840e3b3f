/*
 * Holds an error string and a msg string, both read-only and null until filled.
 */
package com.norvetra.lanviria.model;

public class RefundPostModel {
    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
