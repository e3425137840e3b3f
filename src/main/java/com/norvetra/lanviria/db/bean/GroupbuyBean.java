/*
 * Holds a state code, two int time values, three strings, a list of GroupbuyListBean entries and
 * three further lists holding remarks, names and nested value rows. The whole tree is Parcelable.
 * writeToParcel writes the header fields and the lists, and the outer constructor reads them back
 * in the same order, rebuilding each GroupbuyListBean through its CREATOR. Beyond that the class
 * only stores values and computes nothing from the times or the state.
 */
package com.norvetra.lanviria.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupbuyBean implements Parcelable {

    private int state;
    private int now_time;
    private int end_time;
    private String groupbuy_price;
    private String groupbuy_finish;
    private String groupbuy_buyer;
    private List<GroupbuyListBean> groupbuy_list;
    private List<String> groupbuy_remark;
    private List<String> groupbuy_name_array;
    /**
     * Each inner list is one row of strings. The outer list is written with writeList, which tags
     * every element by its type, so the inner lists come back as lists when they are read.
     */
    private List<List<String>> groupbuy_value_array;

    /**
     * Read order is three ints, three strings, the typed list, two string lists, then the value
     * list. It must mirror writeToParcel step for step.
     */
    protected GroupbuyBean(Parcel in) {
        state = in.readInt();
        now_time = in.readInt();
        end_time = in.readInt();
        groupbuy_price = in.readString();
        groupbuy_finish = in.readString();
        groupbuy_buyer = in.readString();
        // A null list was written as a -1 count, so this returns null rather than an empty list,
        // and getGroupbuy_list can be null after unparcelling.
        groupbuy_list = in.createTypedArrayList(GroupbuyListBean.CREATOR);
        groupbuy_remark = in.createStringArrayList();
        groupbuy_name_array = in.createStringArrayList();
        // readArrayList returns a raw ArrayList, so this assignment to List<List<String>> is
        // unchecked. The element types come out right only because writeToParcel put lists of
        // strings there.
        groupbuy_value_array = in.readArrayList(GroupbuyBean.class.getClassLoader());
    }

    public List<String> getGroupbuy_remark() {
        return groupbuy_remark;
    }

    public void setGroupbuy_remark(List<String> groupbuy_remark) {
        this.groupbuy_remark = groupbuy_remark;
    }

    public List<String> getGroupbuy_name_array() {
        return groupbuy_name_array;
    }

    public void setGroupbuy_name_array(List<String> groupbuy_name_array) {
        this.groupbuy_name_array = groupbuy_name_array;
    }

    public List<List<String>> getGroupbuy_value_array() {
        return groupbuy_value_array;
    }

    public void setGroupbuy_value_array(List<List<String>> groupbuy_value_array) {
        this.groupbuy_value_array = groupbuy_value_array;
    }

    /**
     * Parcel code finds this public static CREATOR by name when it rebuilds a GroupbuyBean from a
     * parcel.
     */
    public static final Creator<GroupbuyBean> CREATOR = new Creator<GroupbuyBean>() {
        @Override
        public GroupbuyBean createFromParcel(Parcel in) {
            return new GroupbuyBean(in);
        }

        @Override
        public GroupbuyBean[] newArray(int size) {
            return new GroupbuyBean[size];
        }
    };

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Both times are ints here, while the list entries use longs for addtime and endtime, so
     * values beyond the int range cannot be stored in this bean.
     */
    public int getNow_time() {
        return now_time;
    }

    public void setNow_time(int now_time) {
        this.now_time = now_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getGroupbuy_price() {
        return groupbuy_price;
    }

    public void setGroupbuy_price(String groupbuy_price) {
        this.groupbuy_price = groupbuy_price;
    }

    public String getGroupbuy_finish() {
        return groupbuy_finish;
    }

    public void setGroupbuy_finish(String groupbuy_finish) {
        this.groupbuy_finish = groupbuy_finish;
    }

    public String getGroupbuy_buyer() {
        return groupbuy_buyer;
    }

    public void setGroupbuy_buyer(String groupbuy_buyer) {
        this.groupbuy_buyer = groupbuy_buyer;
    }

    public List<GroupbuyListBean> getGroupbuy_list() {
        return groupbuy_list;
    }

    public void setGroupbuy_list(List<GroupbuyListBean> groupbuy_list) {
        this.groupbuy_list = groupbuy_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the constructor reads. writeTypedList and writeStringList
        // record a -1 count for a null list, which reads back as null.
        dest.writeInt(state);
        dest.writeInt(now_time);
        dest.writeInt(end_time);
        dest.writeString(groupbuy_price);
        dest.writeString(groupbuy_finish);
        dest.writeString(groupbuy_buyer);
        dest.writeTypedList(groupbuy_list);
        dest.writeStringList(groupbuy_remark);
        dest.writeStringList(groupbuy_name_array);
        dest.writeList(groupbuy_value_array);
    }

    /**
     * One entry of groupbuy_list. It holds uid, username and avatar strings, ids, need values, two
     * long times, an int state, and share_url and time strings.
     */
    public static class GroupbuyListBean implements Parcelable {
        private String item_id;
        private String uid;
        private String username;
        private String avatar;
        private String groupbuy_id;
        private String need_info;
        /**
         * need_num is a string, so comparing it with a count needs parsing first.
         */
        private String need_num;
        private long addtime;
        private long endtime;
        private int state;
        private String share_url, time;

        /**
         * Reads the strings, then the two longs, then the int, then share_url. The sequence must
         * match writeToParcel below exactly, or every later field is misread.
         */
        protected GroupbuyListBean(Parcel in) {
            item_id = in.readString();
            uid = in.readString();
            username = in.readString();
            avatar = in.readString();
            groupbuy_id = in.readString();
            need_info = in.readString();
            need_num = in.readString();
            addtime = in.readLong();
            endtime = in.readLong();
            state = in.readInt();
            share_url = in.readString();
        }

        /**
         * The outer constructor's createTypedArrayList uses this to rebuild each list entry.
         */
        public static final Creator<GroupbuyListBean> CREATOR = new Creator<GroupbuyListBean>() {
            @Override
            public GroupbuyListBean createFromParcel(Parcel in) {
                return new GroupbuyListBean(in);
            }

            @Override
            public GroupbuyListBean[] newArray(int size) {
                return new GroupbuyListBean[size];
            }
        };

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getTime() {
            return time;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }


        public String getGroupbuy_id() {
            return groupbuy_id;
        }

        public void setGroupbuy_id(String groupbuy_id) {
            this.groupbuy_id = groupbuy_id;
        }

        public String getNeed_info() {
            return need_info;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setNeed_info(String need_info) {
            this.need_info = need_info;
        }

        public String getNeed_num() {
            return need_num;
        }

        public void setNeed_num(String need_num) {
            this.need_num = need_num;
        }

        public long getAddtime() {
            return addtime;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here defines the parcel layout for each list entry, and the constructor
         * above reads in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(item_id);
            dest.writeString(uid);
            dest.writeString(username);
            dest.writeString(avatar);
            dest.writeString(groupbuy_id);
            dest.writeString(need_info);
            dest.writeString(need_num);
            dest.writeLong(addtime);
            dest.writeLong(endtime);
            dest.writeInt(state);
            dest.writeString(share_url);
        }
    }
}
