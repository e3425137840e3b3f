/*
 * Holds the fields of a login result as read-only strings, plus a nested MemberBean.
 */
package com.norvetra.lanviria.model;

public class LoginModel {
    /**
     * authkey appears both here and in MemberBean. They are separate fields, and nothing in this
     * class keeps them equal, so a caller must choose which one to read.
     */
    private String authkey;
    private String formhash;
    private MemberBean member;
    private String redirect;
    private String register;
    private String type;
    private String uid;
    private String username;

    public String getAuthkey() {
        return authkey;
    }

    public String getFormhash() {
        return formhash;
    }

    public MemberBean getMember() {
        return member;
    }

    public String getRedirect() {
        return redirect;
    }

    public String getRegister() {
        return register;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public static class MemberBean {
        private String authkey;

        public String getAuthkey() {
            return authkey;
        }
    }
}
