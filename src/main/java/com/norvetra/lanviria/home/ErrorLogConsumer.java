/*
 * One shared Consumer for RxJava error callbacks: it casts the received value to Throwable, logs
 * its message with an "onError:" prefix and shows the same message as a toast.
 */
package com.norvetra.lanviria.home;

import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;

import io.reactivex.functions.Consumer;

final class ErrorLogConsumer implements Consumer {

    private static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        LogUtil.log("onError:" + throwable.getMessage());
        CommonUtils.showToast(throwable.getMessage());
    }
}
