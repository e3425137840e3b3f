/*
 * Holds a list of friend requests together with a status and a message. Each request entry carries
 * fuid, fusername, avatar, note and dateline strings.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class UserFriendBean {
    private DataBean data;
    private String message;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        /**
         * Stays null unless filled, so callers check it before iterating.
         */
        private List<RequestListBean> request_list;

        public List<RequestListBean> getRequest_list() {
            return request_list;
        }

        public static class RequestListBean {
            private String avatar;
            /**
             * dateline is a string, so any time conversion is up to the caller.
             */
            private String dateline;
            private String fuid;
            private String fusername;
            private String note;

            public String getAvatar() {
                return avatar;
            }

            public String getDateline() {
                return dateline;
            }

            public String getFuid() {
                return fuid;
            }

            public String getFusername() {
                return fusername;
            }

            public String getNote() {
                return note;
            }
        }
    }
}
