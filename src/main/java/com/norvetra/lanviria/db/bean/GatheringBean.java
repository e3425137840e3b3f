/*
 * Serializable holder of an agree string and an int status; only status can change after creation.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;

public class GatheringBean implements Serializable {
    private String agree;
    private int status;

    public String getAgree() {
        return agree;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
