/*
 * Submits a feedback request and routes the reply to the view. A result with code 200 hands its
 * data to showFeedBack, while any other code, and any stream error, ends in showSubmitted. Each
 * subscription is added to the inherited disposables so it is released along with the presenter's
 * other requests.
 */
package com.norvetra.lanviria.user.presenter;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.model.FeedBackModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.contract.FeedBackContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View2> implements FeedBackContract.Presenter {
    @Override
    public void submitFeedBack() {
        ApiRequests.getFeedBack().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult<FeedBackModel>) o);
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs first, then the view is put in the
                // submitted state, the same as for a non-200 reply.
                super.onError(e);
                getView().showSubmitted();
            }
        });
    }

    private void handleResult(@NonNull HttpResult<FeedBackModel> result) {
        if (result.getCode() == 200) {
            getView().showFeedBack(result.getData());
        } else {
            getView().showSubmitted();
        }
    }
}
