/*
 * Handles shipping goods back for a return. queryExpress asks for a return's ship form and shows
 * the express options. trackExpress posts the chosen express company and a tracking number for
 * that return. Both build a parameter map with control member_return, the store key and return_id,
 * and differ only in op (ship_form or ship_post) and the extra fields. The form request drives the
 * multiple-status layout, while the post reports only through messages and onTrackingSubmitted.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.db.bean.ExpressBean;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.user.contract.ExpressContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ReturnShipPresenter extends BasePresenter<ExpressContract.View2> implements ExpressContract.Presenter {


    private Activity activity;

    public ReturnShipPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void queryExpress(String returnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("control", "member_return");
        map.put("op", "ship_form");
        map.put("key", AppConstants.storeKey);
        map.put("return_id", returnId);

        ApiRequests.getExpress(map).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(@NonNull Object o) {
                handleExpress((ExpressBean) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getMultipleStatusView().showError();
            }
        });
    }

    private void handleExpress(@NonNull ExpressBean bean) {
        // Only code 200 shows content. Any other code switches to the error state without a
        // message.
        if (bean.getCode() == 200) {
            getView().getMultipleStatusView().showContent();
            getView().showExpress(bean);
        } else {
            getView().getMultipleStatusView().showError();
        }
    }

    @Override
    public void trackExpress(String returnId, String postCode, ExpressBean.DatasBean.ExpressListBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("control", "member_return");
        map.put("op", "ship_post");
        map.put("key", AppConstants.storeKey);
        map.put("return_id", returnId);
        map.put("express_id", bean.getExpress_id());
        map.put("invoice_no", postCode);

        // There is no onError override here, so failures get only the base subscriber's handling
        // and the view is not notified.
        ApiRequests.getOrderAction(map).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Unlike the other subscribers in this presenter, this one runs the base
                // onSubscribe before storing the disposable.
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }

            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult2) o);
            }
        });
    }

    private void handleResult(@NonNull HttpResult2 result) {
        // The code is compared as text, so success is whatever code prints as "200". onTrackingSubmitted
        // runs only then.
        if ("200".equals("" + result.getCode())) {
            CommonUtils.showMessage("提交成功");
            getView().onTrackingSubmitted();
        } else {
            CommonUtils.showMessage("参数错误");
        }
    }
}
