/*
 * Loads an order's detail into the view and cancels the order on request. loadOrderDetail casts
 * the response straight to OrderDetailModel and shows either content or an error state with a
 * fixed toast. cancelOrder shows a loading dialog through ProgressConsumer when the subscription
 * starts. It closes that dialog in both the response and error paths, and on success finishes the
 * activity. Both requests register their Disposable in the inherited container.
 */
package com.norvetra.lanviria.persenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.misc.OrderDetailContract;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.model.OrderDetailModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.OrderDetailView> implements OrderDetailContract.OrderDetailPresenter {
    /**
     * This field has no access modifier because ProgressConsumer, in the same package, reads it to
     * show the loading dialog over this activity.
     */
    Activity activity;

    public OrderDetailPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadOrderDetail(String orderId, String extend_order_common) {
        ApiRequests.getOrderDetail(orderId,extend_order_common).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                // Unlike the other loaders, this response is cast to OrderDetailModel itself
                // rather than read through an HttpResult2 wrapper.
                handleOrderDetail((OrderDetailModel) o);
            }

            public void handleOrderDetail(OrderDetailModel model) {
                if (model.getCode() == 200) {
                    getView().getMultipleStatusView().showContent();
                    getView().showOrderDetail(model.getDatas());
                }else {
                    getView().getMultipleStatusView().showError();
                    CommonUtils.showToastRes(R.string.error_request_data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    @Override
    public void cancelOrder(String order_id) {
        // doOnSubscribe is chained before subscribe so the loading dialog appears as soon as the
        // request is subscribed, before any result arrives.
        ApiRequests.cancelOrder(order_id).doOnSubscribe(ProgressConsumer.create(this)).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleCancelResult((HttpResult2) o);
            }

            public void handleCancelResult(@NonNull HttpResult2 result) {
                // The dialog is dismissed before the code is checked, so it closes on success and
                // failure alike.
                DialogHelper.dismissLoading();
                if (result.getCode() == 200) {
                    CommonUtils.showToastRes(R.string.cancel_order_success);
                    activity.finish();
                } else {
                    CommonUtils.showToastRes(R.string.error_operation);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
