/*
 * Carries per-member counters for order states and red packets, nested two levels deep inside
 * outer classes that hold no data. Each counter is a String and has only a getter.
 */
package com.norvetra.lanviria.db.bean;

public class IndentCountBean {
    public static class DatasBean {
        public static class MemberInfoBean {
            /**
             * Counters arrive as text, so a caller needing a number parses it, e.g.
             * Integer.parseInt("3") gives 3; null or non-numeric values throw
             * NumberFormatException.
             */
            private String order_join_count;
            private String order_noeval_count;
            private String order_nopay_count;
            private String order_noreceipt_count;
            private String order_nosend_count;
            private String redpacket_count;

            public String getOrder_join_count() {
                return order_join_count;
            }

            public String getOrder_noeval_count() {
                return order_noeval_count;
            }

            public String getOrder_nopay_count() {
                return order_nopay_count;
            }

            public String getOrder_noreceipt_count() {
                return order_noreceipt_count;
            }

            public String getOrder_nosend_count() {
                return order_nosend_count;
            }

            public String getRedpacket_count() {
                return redpacket_count;
            }
        }
    }
}
