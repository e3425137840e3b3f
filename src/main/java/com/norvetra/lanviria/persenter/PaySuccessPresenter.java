/*
 * Requests the payment result for an order and shows it in the view. payOrder first sets the
 * view's loading flag to false. On code 200 the subscriber shows content with the data payload. On
 * any other code it sets the flag back to true, shows the error state and shows the server's
 * message. A stream error also restores the flag and shows the error state. After a successful
 * result the flag stays false.
 */
package com.norvetra.lanviria.persenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.misc.PaySuccessContract;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PaySuccessModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class PaySuccessPresenter extends BasePresenter<PaySuccessContract.PaySuccessView> implements PaySuccessContract.PaySuccessPresenter {
    private Activity activity;

    public PaySuccessPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void payOrder(String orderId, int paySNType, int payDataType) {
        getView().setLoading(false);
        ApiRequests.getPaySuccess(orderId, paySNType, payDataType).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handlePayResult((HttpResult<PaySuccessModel>) o);
            }

            // This response uses HttpResult with getData and getMsg, unlike the HttpResult2
            // responses read by the other presenters here.
            public void handlePayResult(@NonNull HttpResult<PaySuccessModel> result) {
                if (result.getCode() == 200) {
                    getView().getMultipleStatusView().showContent();
                    getView().showPaySuccess(result.getData());
                } else {
                    getView().setLoading(true);
                    getView().getMultipleStatusView().showError();
                    CommonUtils.showMessage(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().setLoading(true);
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
