/*
 * Holds an answer with a string code and message, and data whose member carries a token. Every
 * level is Serializable, so the whole answer can be stored or passed with Java serialization as
 * one object.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private MemberBean member;

        public MemberBean getMember() {
            return member;
        }

        public static class MemberBean implements Serializable {
            private String token;

            public String getToken() {
                return token;
            }
        }
    }
}
