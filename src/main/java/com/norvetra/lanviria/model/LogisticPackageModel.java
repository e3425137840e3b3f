/*
 * Holds a code and a DatasBean with an express name, a shipping code and a list of delivery
 * entries, each made of a context string and a time string.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class LogisticPackageModel {
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * The list keeps whatever order its source supplies; nothing here sorts entries by time,
         * which is itself an unparsed string.
         */
        private List<DeliverInfoBean> deliver_info;
        private String express_name;
        private String shipping_code;

        public List<DeliverInfoBean> getDeliver_info() {
            return deliver_info;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public static class DeliverInfoBean {
            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
