/*
 * Pairs a view that renders a RefundDetailBean with a presenter that submits a refund by id, with
 * an isForce flag.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.RefundDetailBean;

public class RefundDetailContract {
    public interface View2 extends MvpView {
        void showRefundDetail(RefundDetailBean refundDetailBean);
    }

    public interface Presenter {
        void submitRefund(String id, boolean isForce);
    }
}
