/*
 * Pairs a view that renders an ExpressBean and learns when tracking is submitted with a presenter
 * that submits a tracking number or queries by id.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.ExpressBean;

public class ExpressContract {
    public interface View2 extends MvpView {
        void showExpress(ExpressBean expressBean);

        void onTrackingSubmitted();
    }

    public interface Presenter {
        void trackExpress(String trackingNumber, String expressCode, ExpressBean.DatasBean.ExpressListBean data);

        void queryExpress(String id);
    }
}
