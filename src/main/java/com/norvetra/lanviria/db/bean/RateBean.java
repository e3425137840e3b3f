/*
 * Carries two strings, a formhash and a block of HTML, through plain getters and setters with no
 * checks.
 */
package com.norvetra.lanviria.db.bean;

@SuppressWarnings("ALL")
public class RateBean {

    private String formhash;
    private String html;

    public String getFormhash() {
        return formhash;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
