/*
 * Fetches the detail of one refund or return and drives the view's multiple-status layout from the
 * outcome. The isReturn flag picks both the operation and the id parameter name, so the same id
 * string is read either as a return id or as a refund id. Content is shown only for a non-null
 * bean with code 200. Other codes, a null bean and stream errors all end in the error state.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.db.bean.RefundDetailBean;
import com.norvetra.lanviria.user.contract.RefundDetailContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RefundDetailPresenter extends BasePresenter<RefundDetailContract.View2> implements RefundDetailContract.Presenter {

    private Activity activity;

    public RefundDetailPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void submitRefund(String order_id, boolean isReturn) {
        // Every request carries the store key, while control, op and the id key depend on the
        // mode. For example, isReturn true sends control member_return, op get_return_info and
        // return_id.
        Map<String, Object> map = new HashMap<>();
        map.put("key", AppConstants.storeKey);
        if (isReturn) {
            map.put("control", "member_return");
            map.put("op", "get_return_info");
            map.put("return_id", order_id);
        } else {
            map.put("control", "member_refund");
            map.put("op", "get_refund_info");
            map.put("refund_id", order_id);
        }

        ApiRequests.getRefundDetail(map).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(@NonNull Object o) {
                handleRefundDetail((RefundDetailBean) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getMultipleStatusView().showError();
            }
        });
    }

    private void handleRefundDetail(@NonNull RefundDetailBean bean) {
        if (bean != null) {
            if (bean.getCode() == 200) {
                getView().getMultipleStatusView().showContent();
                getView().showRefundDetail(bean);
            } else {
                // A non-200 code also shows a network-error message, unlike the null-bean branch,
                // which only switches to the error state.
                CommonUtils.showMessage("网络出错，请稍后重试！");
                getView().getMultipleStatusView().showError();
            }
        } else {
            getView().getMultipleStatusView().showError();
        }
    }
}
