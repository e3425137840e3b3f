/*
 * Holds one page of coupons: the coupon entries, a next-page value and a list of tip strings.
 * Nothing here assigns the outer fields, so each stays null or zero unless something fills it
 * reflectively. Each CouponsBean also carries a checked flag, which is the only value code can
 * change after loading, so a coupon can be marked without touching its loaded data.
 */
package com.norvetra.lanviria.model;

import com.norvetra.lanviria.db.bean.Skipable;

import java.util.List;

public class CouponListModel {
    private List<CouponsBean> coupons;
    private int nextpage;
    private List<String> totalTips;

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public int getNextpage() {
        return nextpage;
    }

    public List<String> getTotalTips() {
        return totalTips;
    }

    public static class CouponsBean implements Skipable {
        private String amount;
        private boolean checked;
        private String desc;
        private String describe;
        private String extra;
        private String id;
        private String idtype;
        private String origin;
        private String state;
        private String style;
        private String terms;
        private String thumb;
        private String time;
        private String title;
        private String url;

        public String getAmount() {
            return amount;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * This is the only setter in the bean. checked is local state that callers flip, and it is
         * never derived from state or from any other field.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getDesc() {
            return desc;
        }

        public String getDescribe() {
            return describe;
        }

        public String getExtra() {
            return extra;
        }

        public String getId() {
            return id;
        }

        public String getIdtype() {
            return idtype;
        }

        public String getOrigin() {
            return origin;
        }

        public String getState() {
            return state;
        }

        public String getStyle() {
            return style;
        }

        public String getTerms() {
            return terms;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
