/*
 * Requests share content for a channel and shows it. The share action is disabled while the
 * request runs and re-enabled on a response or an error. Only a "SUCCESS" status reaches
 * showShareInfo; any other status changes nothing else on the view. The subscription is kept in
 * the inherited disposables.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.db.bean.ShareBean;
import com.norvetra.lanviria.user.contract.ShareContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class SharePresenter extends BasePresenter<ShareContract.View2> implements ShareContract.Presenter {

    private Activity activity;

    public SharePresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void shareTo(int channel) {
        getView().setShareEnabled(false);
        // The channel is sent as a string with the fixed first argument "log"; for example,
        // channel 2 becomes "2".
        ApiRequests.getShare("log", channel + "").subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                onResponse((ShareBean) o);
            }

            public void onResponse(@NonNull ShareBean response) {
                getView().setShareEnabled(true);
                if ("SUCCESS".equals(response.getStatus())) {
                    getView().showShareInfo(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().setShareEnabled(true);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }
}
