/*
 * Base RxJava observer that leaves onNext to subclasses and does nothing on subscribe or
 * completion. It turns any error into user feedback: timeouts, network errors and unknown hosts
 * get fixed toast texts, and a message containing 401 may send the user to login. Any other error
 * shows its own message text.
 */
package com.norvetra.net;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.norvetra.util.log.LogUtil;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class ErrorHandlingSubscriber<T> implements Observer<T> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        LogUtil.debug("WrapperSubscriber", e.getMessage());
        if (e instanceof SocketTimeoutException) {
            CommonUtils.showToast(R.string.socket_timeout);
            return;
        }
        if (e instanceof NetworkErrorException) {
            CommonUtils.showToast(R.string.network_error);
            return;
        }
        if (e instanceof UnknownHostException) {
            CommonUtils.showToast(R.string.unknown_host);
            return;
        }
        // The check looks for 401 anywhere in the message, so a text like "code 4012" also lands
        // here. When DataModel reports isEnabled as true, this branch shows nothing.
        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("401")) {
            // 未登录时提示并跳转登录
            if (!DataModel.getInstance().isEnabled()) {
                CommonUtils.showToast(R.string.login_first);
                SkipHelper.openLoginFromAppContext();
            }
        } else {
            CommonUtils.showToast(e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }

}
