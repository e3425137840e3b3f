/*
 * Carries a thread's vote tally as Strings: the total, support and against counts, their
 * percentages, and an is_vote marker. It is Parcelable, writing the six fields in declaration
 * order and reading them back in the same order through the protected constructor that CREATOR
 * calls.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VoteModel implements Parcelable {
    private String all;// 总票数
    private String support;// 支持数
    private String agianst;// 反对数
    private String is_vote; //1 已投票
    /**
     * The percentages are stored as given and are never computed here from support, agianst or
     * all.
     */
    private String support_percent; //支持比例
    private String agianst_percent; //反对比例

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getAgianst() {
        return agianst;
    }

    public void setAgianst(String agianst) {
        this.agianst = agianst;
    }

    public String getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(String is_vote) {
        this.is_vote = is_vote;
    }

    public String getSupport_percent() {
        return support_percent;
    }

    public void setSupport_percent(String support_percent) {
        this.support_percent = support_percent;
    }

    public String getAgianst_percent() {
        return agianst_percent;
    }

    public void setAgianst_percent(String agianst_percent) {
        this.agianst_percent = agianst_percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order all, support, agianst, is_vote, support_percent, agianst_percent is the parcel
        // layout, and the Parcel constructor must read in this same sequence.
        dest.writeString(this.all);
        dest.writeString(this.support);
        dest.writeString(this.agianst);
        dest.writeString(this.is_vote);
        dest.writeString(this.support_percent);
        dest.writeString(this.agianst_percent);
    }

    /**
     * Leaves all six fields null until the setters run.
     */
    public VoteModel() {
    }

    /**
     * Mirrors writeToParcel field for field, so any new field must be added at the same position
     * in both methods.
     */
    protected VoteModel(Parcel in) {
        this.all = in.readString();
        this.support = in.readString();
        this.agianst = in.readString();
        this.is_vote = in.readString();
        this.support_percent = in.readString();
        this.agianst_percent = in.readString();
    }

    public static final Parcelable.Creator<VoteModel> CREATOR = new Parcelable.Creator<VoteModel>() {
        @Override
        public VoteModel createFromParcel(Parcel source) {
            return new VoteModel(source);
        }

        @Override
        public VoteModel[] newArray(int size) {
            return new VoteModel[size];
        }
    };
}
