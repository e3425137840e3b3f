/*
 * Holds a group's notice and its list of managers. The outer class is not Parcelable, but both
 * nested types are, so a NoticeBean or a single ManagerBean can travel through a Parcel on its own
 * while a whole IMGroupModel cannot. Each nested type pairs a protected Parcel constructor with
 * writeToParcel, and both must keep the same field order.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IMGroupModel {
    private NoticeBean notice;
    private List<ManagerBean> managers;

    public NoticeBean getNotice() {
        return notice;
    }

    public List<ManagerBean> getManagers() {
        return managers;
    }

    /**
     * Carries only a username, written and read as one string, so its parcel form is that single
     * value.
     */
    public static class ManagerBean implements Parcelable {
        private String username;

        public ManagerBean() {
        }

        protected ManagerBean(Parcel in) {
            this.username = in.readString();
        }

        public static final Creator<ManagerBean> CREATOR = new Creator<ManagerBean>() {
            @Override
            public ManagerBean createFromParcel(Parcel in) {
                return new ManagerBean(in);
            }

            @Override
            public ManagerBean[] newArray(int size) {
                return new ManagerBean[size];
            }
        };

        /**
         * Returns 0 because none of the parceled fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(username);
        }

        public String getUsername() {
            return username;
        }
    }

    public static class NoticeBean implements Parcelable {
        /**
         * Four strings, read and written in this same order: gn_time, group_notice,
         * official_notice, on_time. A new field must be added at the same position in both the
         * constructor and writeToParcel.
         */
        private String gn_time;
        private String group_notice;
        private String official_notice;
        private String on_time;

        public NoticeBean() {
        }

        protected NoticeBean(Parcel in) {
            this.gn_time = in.readString();
            this.group_notice = in.readString();
            this.official_notice = in.readString();
            this.on_time = in.readString();
        }

        public static final Creator<NoticeBean> CREATOR = new Creator<NoticeBean>() {
            @Override
            public NoticeBean createFromParcel(Parcel in) {
                return new NoticeBean(in);
            }

            @Override
            public NoticeBean[] newArray(int size) {
                return new NoticeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gn_time);
            dest.writeString(group_notice);
            dest.writeString(official_notice);
            dest.writeString(on_time);
        }

        public String getGn_time() {
            return gn_time;
        }

        public String getGroup_notice() {
            return group_notice;
        }

        public String getOfficial_notice() {
            return official_notice;
        }

        public String getOn_time() {
            return on_time;
        }
    }
}
