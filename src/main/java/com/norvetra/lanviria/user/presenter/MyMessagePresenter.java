/*
 * Fetches the user's message summary and shows it when the code is "200"; any other code, or a
 * failure, shows the error state. The subscription is kept in the inherited disposables. No
 * refresh or loading toggles are touched, so the caller handles those.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.db.bean.NewMyMessageBean;
import com.norvetra.lanviria.user.contract.NewMyMessageContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;

import io.reactivex.disposables.Disposable;

public class MyMessagePresenter extends BasePresenter<NewMyMessageContract.View2> implements NewMyMessageContract.Presenter {

    private Activity activity;

    public MyMessagePresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMessages() {
        ApiRequests.getNewMyMessage().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object response) {
                onResponse((NewMyMessageBean) response);
            }

            public void onResponse(NewMyMessageBean myCommentsBean) {
                // The code is compared as the exact string "200"; any other string, such as "
                // 200", is treated as an error.
                if ("200".equals(myCommentsBean.getCode())) {
                    getView().getMultipleStatusView().showContent();

                    getView().showMessages(myCommentsBean);
                } else {
                    getView().getMultipleStatusView().showError();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
