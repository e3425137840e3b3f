/*
 * Models a paged coupon-style response built from three parts: a top-level int code, a DatasBean
 * that holds a count string and a list of red-packet entries, and a PagerBean with page numbers
 * and a hasmore flag. Every field is private and reached only through plain getters and setters
 * that check nothing. Any field never set therefore stays null, 0 or false, and callers must
 * handle null datas, pager or list before reading into them.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class DiscountCouPonBean {
    /**
     * The value is stored as given and nothing in this class interprets it.
     */
    private int code;
    /**
     * This stays null until setDatas is called, and the setter also accepts null.
     */
    private DatasBean datas;
    private PagerBean pager;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public PagerBean getPager() {
        return pager;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    /**
     * Static nested classes, so they can be created without an outer DiscountCouPonBean instance.
     */
    public static class DatasBean {
        /**
         * count is kept as text, and nothing here checks that it matches the size of
         * redpacket_list.
         */
        private String count;
        private List<RedpacketListBean> redpacket_list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, so a caller's changes to it show up here. It is null if
         * never set.
         */
        public List<RedpacketListBean> getRedpacket_list() {
            return redpacket_list;
        }

        public void setRedpacket_list(List<RedpacketListBean> redpacket_list) {
            this.redpacket_list = redpacket_list;
        }

        /**
         * One entry in the list. Every field is a String except rpacket_type, so dates, prices,
         * limits and counts come as text and any numeric use needs parsing by the caller.
         */
        public static class RedpacketListBean {
            /**
             * These two fields use the reacket_ prefix while the rest use rpacket_. Their getters
             * and setters follow the same spelling, so a rename has to cover all of them together.
             */
            private String reacket_count;
            private String reacket_remain;
            private String rpacket_active_date;
            private String rpacket_code;
            private String rpacket_customimg_url;
            private String rpacket_desc;
            private String rpacket_end_date;
            private String rpacket_id;
            private String rpacket_limit;
            private String rpacket_price;
            private String rpacket_start_date;
            private String rpacket_state;
            private String rpacket_title;
            /**
             * The only int in the entry, so it reads as 0 when unset.
             */
            private int rpacket_type;

            public int getRpacket_type() {
                return rpacket_type;
            }

            public void setRpacket_type(int rpacket_type) {
                this.rpacket_type = rpacket_type;
            }

            public String getReacket_count() {
                return reacket_count;
            }

            public void setReacket_count(String reacket_count) {
                this.reacket_count = reacket_count;
            }

            public String getReacket_remain() {
                return reacket_remain;
            }

            public void setReacket_remain(String reacket_remain) {
                this.reacket_remain = reacket_remain;
            }

            public String getRpacket_desc() {
                return rpacket_desc;
            }

            public void setRpacket_desc(String rpacket_desc) {
                this.rpacket_desc = rpacket_desc;
            }

            public String getRpacket_active_date() {
                return rpacket_active_date;
            }

            public void setRpacket_active_date(String rpacket_active_date) {
                this.rpacket_active_date = rpacket_active_date;
            }

            public String getRpacket_code() {
                return rpacket_code;
            }

            public void setRpacket_code(String rpacket_code) {
                this.rpacket_code = rpacket_code;
            }

            public String getRpacket_customimg_url() {
                return rpacket_customimg_url;
            }

            public void setRpacket_customimg_url(String rpacket_customimg_url) {
                this.rpacket_customimg_url = rpacket_customimg_url;
            }

            public String getRpacket_end_date() {
                return rpacket_end_date;
            }

            public void setRpacket_end_date(String rpacket_end_date) {
                this.rpacket_end_date = rpacket_end_date;
            }

            public String getRpacket_id() {
                return rpacket_id;
            }

            public void setRpacket_id(String rpacket_id) {
                this.rpacket_id = rpacket_id;
            }

            public String getRpacket_limit() {
                return rpacket_limit;
            }

            public void setRpacket_limit(String rpacket_limit) {
                this.rpacket_limit = rpacket_limit;
            }

            public String getRpacket_price() {
                return rpacket_price;
            }

            public void setRpacket_price(String rpacket_price) {
                this.rpacket_price = rpacket_price;
            }

            public String getRpacket_start_date() {
                return rpacket_start_date;
            }

            public void setRpacket_start_date(String rpacket_start_date) {
                this.rpacket_start_date = rpacket_start_date;
            }

            public String getRpacket_state() {
                return rpacket_state;
            }

            public void setRpacket_state(String rpacket_state) {
                this.rpacket_state = rpacket_state;
            }

            public String getRpacket_title() {
                return rpacket_title;
            }

            public void setRpacket_title(String rpacket_title) {
                this.rpacket_title = rpacket_title;
            }
        }
    }

    /**
     * The page fields are plain ints and read as 0 when unset. Nothing here keeps cur_page, next,
     * prev and total_page consistent. hasmore is stored on its own rather than computed, so
     * cur_page 2 with total_page 2 and hasmore true is accepted as is.
     */
    public static class PagerBean {
        private int cur_page;
        private int next;
        private int prev;
        private int total_page;
        private boolean hasmore;

        public int getCur_page() {
            return cur_page;
        }

        public void setCur_page(int cur_page) {
            this.cur_page = cur_page;
        }

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public int getPrev() {
            return prev;
        }

        public void setPrev(int prev) {
            this.prev = prev;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        /**
         * Boolean getter with the is prefix, so the name becomes isHasmore.
         */
        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }
    }
}
