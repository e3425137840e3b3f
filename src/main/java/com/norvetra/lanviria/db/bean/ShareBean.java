/*
 * Holds a page of invite records from a response: a status string, then data with the invited
 * users and a pager. Each invite carries username, regdate and status strings.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class ShareBean {
    private DataBean data;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private List<InviteListBean> invite_list;
        private PagerBean pager;

        public List<InviteListBean> getInvite_list() {
            return invite_list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class InviteListBean {
            private String regdate;
            private String status;
            private String username;

            public String getRegdate() {
                return regdate;
            }

            public String getStatus() {
                return status;
            }

            public String getUsername() {
                return username;
            }
        }

        public static class PagerBean {
            /**
             * The total page count arrives as a string, so callers must parse it before comparing
             * it with a page number.
             */
            private String total_page;

            public String getTotal_page() {
                return total_page;
            }
        }
    }
}
