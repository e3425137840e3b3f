/*
 * Holds one answer choice: a GameAnswerSubmitView, its text, a serial and a checked flag. Each
 * constructor fills a different subset of fields and leaves the rest null, and the accessors do no
 * checks.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.ui.customview.GameAnswerSubmitView;

public class AnswerBean {
    private GameAnswerSubmitView gav;
    private String content;
    private String serial;
    /**
     * No constructor sets this, so it starts false in every case and only setChecked changes it.
     */
    private boolean isChecked;

    public AnswerBean(String serial) {
        this.serial = serial;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public AnswerBean(GameAnswerSubmitView gav) {
        this.gav = gav;
    }

    public AnswerBean(GameAnswerSubmitView gav, String content) {
        this.gav = gav;
        this.content = content;
    }

    public GameAnswerSubmitView getGav() {
        return gav;
    }

    public void setGav(GameAnswerSubmitView gav) {
        this.gav = gav;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }


}
