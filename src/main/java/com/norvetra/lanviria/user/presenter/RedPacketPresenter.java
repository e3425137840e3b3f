/*
 * Redeems a red-packet code the user typed in. submitText shows a loading dialog and sends the
 * value with a fixed action string and the app's storeKey. On code 200 it toasts success and calls
 * onTextSubmitted on the view. Other codes show a fixed failure toast rather than the server
 * message.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.user.contract.TextInputContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class RedPacketPresenter extends BasePresenter<TextInputContract.View2> implements TextInputContract.Presenter {

    private Activity activity;

    public RedPacketPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void submitText(String value) {
        DialogHelper.showLoading(ContextUnwrapper.unwrapContext(activity));
        ApiRequests.redeemRedPacket("rp_pwex", value, AppConstants.storeKey).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult2) o);
            }

            public void handleResult(@NonNull HttpResult2 httpResult2) {
                // The dialog is dismissed before the code check, so it closes on both outcomes.
                DialogHelper.dismissLoading();
                if (httpResult2.getCode() == 200) {
                    CommonUtils.showToast("兑换成功");
                    getView().onTextSubmitted();
                } else {
                    CommonUtils.showToast("红包卡密错误");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport error also closes the dialog after the base handling; no toast is
                // shown here.
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }
        });
    }
}
