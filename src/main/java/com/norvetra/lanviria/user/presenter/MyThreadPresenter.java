/*
 * Requests the user's thread data for a tid through ApiRequests.getMyThread and passes it to
 * MyThreadContract.View2. The view's count is reset to zero however the request ends. A failed
 * request also stops the refresh indicator and calls onLoadFailed.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.db.bean.MyThreadBean;
import com.norvetra.lanviria.user.contract.MyThreadContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.disposables.Disposable;

public class MyThreadPresenter extends BasePresenter<MyThreadContract.View2> implements MyThreadContract.Presenter {

    private Activity activity;

    public MyThreadPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deleteThread(int tid) {
        ApiRequests.getMyThread(tid).subscribe(new ErrorHandlingSubscriber<MyThreadBean>() {
            @Override
            public void onNext(MyThreadBean myThreadBean) {
                // The code is compared as the string "200". Any other code shows a fixed
                // network-error toast instead of the server message.
                if (myThreadBean.getCode().equals("200")) {
                    getView().showThreads(myThreadBean);
                } else {
                    CommonUtils.showToast("网络出错，请稍后重试！");
                }
                // showCount(0) runs after either branch, the same as on the error path.
                getView().showCount(0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the refresh indicator from getRefreshLayout() is also stopped, and
                // onLoadFailed is called.
                getView().getRefreshLayout().setRefreshing(false);
                getView().showCount(0);
                getView().onLoadFailed();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }
}
