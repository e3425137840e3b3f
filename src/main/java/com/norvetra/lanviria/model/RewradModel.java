/*
 * Holds one read-only reward tip string, null until the field is filled.
 */
package com.norvetra.lanviria.model;

public class RewradModel {
    private String reward_tip;

    public String getReward_tip() {
        return reward_tip;
    }
}
