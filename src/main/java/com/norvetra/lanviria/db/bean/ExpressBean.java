/*
 * Models a response that lists shipping carriers: an int code and a datas object whose
 * express_list holds id and name pairs. Both values are Strings, so an id stays as text when
 * passed on.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class ExpressBean {
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<ExpressListBean> express_list;

        public List<ExpressListBean> getExpress_list() {
            return express_list;
        }

        public static class ExpressListBean {
            private String express_id;
            private String express_name;

            public String getExpress_id() {
                return express_id;
            }

            public String getExpress_name() {
                return express_name;
            }
        }
    }
}
