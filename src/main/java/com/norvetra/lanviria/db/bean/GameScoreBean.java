/*
 * Holds one game result: user id, name and avatar, a log id, the count and score of right answers,
 * level, reward and description text, a share title and a ShareModel. All fields are private with
 * unchecked getters and setters. Field declarations are mixed in among the accessors, so some
 * fields appear below the methods that use them.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.ShareModel;

public class GameScoreBean {
    private String avatar;
    private String uid;
    private int log_id;
    private String username;
    private String score_level;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    /**
     * Declared after its getter and setter, which Java allows because method bodies can refer to
     * fields declared anywhere in the class.
     */
    private String share_title;
    private String score_reward;
    private String score_desc;
    private ShareModel share_info;

    public int getLog_id() {
        return log_id;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Like right_score below, this is an int and reads as 0 until set, so an unset result cannot
     * be told apart from zero right answers.
     */
    private int right_num;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getRight_num() {
        return right_num;
    }

    public void setRight_num(int right_num) {
        this.right_num = right_num;
    }

    public int getRight_score() {
        return right_score;
    }

    public void setRight_score(int right_score) {
        this.right_score = right_score;
    }

    public String getScore_reward() {
        return score_reward;
    }

    public void setScore_reward(String score_reward) {
        this.score_reward = score_reward;
    }

    public String getScore_level() {
        return score_level;
    }

    public void setScore_level(String score_level) {
        this.score_level = score_level;
    }

    public String getScore_desc() {
        return score_desc;
    }

    public void setScore_desc(String score_desc) {
        this.score_desc = score_desc;
    }

    /**
     * Declared after getRight_score and setRight_score, which already use it.
     */
    private int right_score;

    /**
     * This is null until setShare_info is called, so callers should check it before reading share
     * details.
     */
    public ShareModel getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareModel share_info) {
        this.share_info = share_info;
    }
}
