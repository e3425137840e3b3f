/*
 * Pairs a presenter that pays an order by its ordersn, with page and page size, with a view that
 * shows the PaySuccessModel and toggles loading.
 */
package com.norvetra.lanviria.misc;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.PaySuccessModel;

public class PaySuccessContract {

    public interface PaySuccessPresenter {
        void payOrder(String ordersn, int page, int page_size);
    }

    public interface PaySuccessView extends MvpView {
        void showPaySuccess(PaySuccessModel paySuccessModel);

        void setLoading(boolean loading);
    }
}
