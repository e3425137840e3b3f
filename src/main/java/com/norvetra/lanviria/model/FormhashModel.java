/*
 * Wraps a response envelope (numeric code, status and message) around a data object that carries
 * one formhash string. data can be null, so getData() must be checked before getFormhash() is
 * called.
 */
package com.norvetra.lanviria.model;

public class FormhashModel {
    private int code;
    private DataBean data;
    private String message;
    private String status;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String formhash;

        public String getFormhash() {
            return formhash;
        }
    }
}
