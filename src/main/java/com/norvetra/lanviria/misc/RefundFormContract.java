/*
 * Declares a refund form. The presenter loads the form and submits it. The view shows a
 * RefundFormModel and exposes the entered values, input widgets, reason list, count limit and
 * agreement flag for the presenter to read.
 */
package com.norvetra.lanviria.misc;

import android.widget.EditText;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.RefundFormModel;

import java.util.ArrayList;
import java.util.List;

public class RefundFormContract {

    public interface RefundFormPresenter {
        void loadRefundForm();
        /**
         * submitRefund takes no arguments, so an implementation has to gather every value through
         * the view getters below.
         */
        void submitRefund();
    }

    public interface RefundFormView extends MvpView {
        void showRefundForm(RefundFormModel refundFormModel);
        EditText getAmountInput();
        List<RefundFormModel.ReasonListBean> getReasonList();
        int getMaxCount();

        /**
         * getOrderId and getPictureUrls return form values here: a String and a list of
         * strings.
         */
        String getOrderId();

        ArrayList<String> getPictureUrls();

        String getRefundType();

        EditText getDescInput();

        String getReason();

        String getContact();

        String getPhone();

        String getRemark();

        boolean isAgreed();
    }
}
