/*
 * Models a paged return list: a datas block whose return_list items reuse every field of
 * ReturnListBean's refund entries, and a pager with an int total_page.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class ReturnListReturnBean {
    private DatasBean datas;
    private PagerBean pager;

    public DatasBean getDatas() {
        return datas;
    }

    public PagerBean getPager() {
        return pager;
    }

    public static class DatasBean {
        private List<ReturnListBean> return_list;

        public List<ReturnListBean> getReturn_list() {
            return return_list;
        }

        /**
         * The nested name matches the top-level ReturnListBean, so the superclass is written fully
         * qualified to reach that file's RefundListBean.
         */
        public static class ReturnListBean extends com.norvetra.lanviria.db.bean.ReturnListBean.DatasBean.RefundListBean {
        }
    }

    public static class PagerBean {
        private int total_page;

        public int getTotal_page() {
            return total_page;
        }
    }
}
