/*
 * Pairs a coupon count with a list of coupons typed as CouponListModel.CouponsBean. count is an
 * int kept apart from the list, so it need not equal the list size.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.CouponListModel;

import java.util.List;

public class GoodsCouponsBean {
    private int count;
    private List<CouponListModel.CouponsBean> rpt_list;

    public int getCount() {
        return count;
    }

    public List<CouponListModel.CouponsBean> getRpt_list() {
        return rpt_list;
    }
}
