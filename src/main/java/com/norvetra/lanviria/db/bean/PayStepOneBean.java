/*
 * Declares only a nested record, DatasBean.RptInfoBean, which holds rpacket end date, id, limit,
 * price and title strings. The two outer classes have no members of their own.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;

public class PayStepOneBean {
    public static class DatasBean {
        /**
         * Serializable, so an instance can go into an Intent or Bundle. All five fields are
         * Strings, which are serializable themselves.
         */
        public static class RptInfoBean implements Serializable {
            private String rpacket_end_date;
            private String rpacket_id;
            private String rpacket_limit;
            private String rpacket_price;
            private String rpacket_title;

            public String getRpacket_end_date() {
                return rpacket_end_date;
            }

            public String getRpacket_id() {
                return rpacket_id;
            }

            public String getRpacket_limit() {
                return rpacket_limit;
            }

            public String getRpacket_price() {
                return rpacket_price;
            }

            public String getRpacket_title() {
                return rpacket_title;
            }
        }
    }
}
