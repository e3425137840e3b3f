/*
 * Models a user space page: the member profile, the next page number, a DynamicShareBean and a
 * list of PortalModel thread entries. MemberBean and all its nested beans implement Serializable,
 * so the whole profile can be written through Java serialization. For that write to succeed, every
 * object reachable from its fields must itself be Serializable, including the
 * UserInfo.DataBean.MemberBean entries in visitors. Only the follow status and a tag's count and
 * status have setters, so these are the values meant to change on an already loaded profile.
 */
package com.norvetra.lanviria.model;

import com.google.gson.annotations.SerializedName;
import com.norvetra.lanviria.db.bean.DynamicShareBean;
import com.norvetra.lanviria.db.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

public class UserSpaceModel {
    private MemberBean member;
    /**
     * An int, so a value missing from the data reads as 0, the same as an explicit zero.
     */
    private int nextpage;
    private DynamicShareBean share;
    private List<PortalModel> thread_list;

    public MemberBean getMember() {
        return member;
    }

    public int getNextpage() {
        return nextpage;
    }

    public DynamicShareBean getShare() {
        return share;
    }

    public List<PortalModel> getThread_list() {
        return thread_list;
    }

    /**
     * Declares no serialVersionUID, so the JVM computes one from the class shape. Adding, removing
     * or retyping a field therefore changes that id, and copies serialized before the change fail
     * to read back with InvalidClassException.
     */
    public static class MemberBean implements Serializable {
        private AgreeBean agree;
        private String avatar;
        private int avatar_status;
        private String be_follows_num;
        private String bio;
        private int fishage;
        private int follow_status;
        private String follows_num;
        private int level;
        private List<MedalBean> medal;
        private String residecity;
        private int sex;
        private List<SpecialityBean> speciality;
        /**
         * The incoming key is super, which is a Java keyword. The field is therefore named superX,
         * and Gson maps the key onto it through SerializedName.
         */
        @SerializedName("super")
        private SuperXBean superX;
        private List<TagBean> tags;
        private int uid;
        private String user_title;
        private String username;
        /**
         * Reuses the member type of UserInfo instead of this class's own MemberBean, so visitor
         * entries have that class's fields, not the ones listed here.
         */
        private List<UserInfo.DataBean.MemberBean> visitors;

        public AgreeBean getAgree() {
            return agree;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getAvatar_status() {
            return avatar_status;
        }

        public String getBe_follows_num() {
            return be_follows_num;
        }

        public String getBio() {
            return bio;
        }

        public int getFishage() {
            return fishage;
        }

        public int getFollow_status() {
            return follow_status;
        }

        /**
         * The only setter on the profile, so the follow state can be changed in place on the
         * loaded object without rebuilding it.
         */
        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public String getFollows_num() {
            return follows_num;
        }

        public int getLevel() {
            return level;
        }

        public List<MedalBean> getMedal() {
            return medal;
        }

        public String getResidecity() {
            return residecity;
        }

        public int getSex() {
            return sex;
        }

        public List<SpecialityBean> getSpeciality() {
            return speciality;
        }

        public SuperXBean getSuperX() {
            return superX;
        }

        public List<TagBean> getTags() {
            return tags;
        }

        public int getUid() {
            return uid;
        }

        public String getUser_title() {
            return user_title;
        }

        public String getUsername() {
            return username;
        }

        public List<UserInfo.DataBean.MemberBean> getVisitors() {
            return visitors;
        }

        public static class AgreeBean implements Serializable {
            private String info;
            private int status;

            public String getInfo() {
                return info;
            }

            public int getStatus() {
                return status;
            }
        }

        public static class MedalBean implements Serializable {
            private String icon;
            private String name;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }
        }

        public static class SpecialityBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class SuperXBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Holds count as an int and status as a string, and both have setters so a single tag
         * entry can be updated in place. A missing count reads as 0.
         */
        public static class TagBean implements Serializable {
            private int count;
            private String name;
            private String status;
            private String tag_id;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTag_id() {
                return tag_id;
            }
        }
    }
}
