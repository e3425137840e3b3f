/*
 * Models a paged list of message entries, each with an avatar, sender and recipient ids, recipient
 * name, text, a time string and an isnew value. Only isnew can be changed after population; every
 * other field is read through a getter.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class LetterBean {
    /**
     * code is a String here, so compare it with equals on text rather than as a number.
     */
    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int nextpage;

        public List<ListBean> getList() {
            return list;
        }

        public int getNextpage() {
            return nextpage;
        }

        public static class ListBean {
            private String avatar;
            /**
             * isnew is a String rather than a boolean, and its setter lets a loaded entry's value
             * be changed in place.
             */
            private String isnew;
            private String message;
            private String msgfromid;
            private String touid;
            private String tousername;
            private String vdateline;

            public String getAvatar() {
                return avatar;
            }

            public String getIsnew() {
                return isnew;
            }

            public void setIsnew(String isnew) {
                this.isnew = isnew;
            }

            public String getMessage() {
                return message;
            }

            public String getMsgfromid() {
                return msgfromid;
            }

            public String getTouid() {
                return touid;
            }

            public String getTousername() {
                return tousername;
            }

            public String getVdateline() {
                return vdateline;
            }
        }
    }
}
