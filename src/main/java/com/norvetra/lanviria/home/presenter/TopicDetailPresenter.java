/*
 * Presenter that loads one page of topic forum data and reports it to a TopicForumView2. Load-more
 * is disabled on the view before the request. A reply with code 200 calls onLoadSucceeded and then
 * showForum with the data. Any other code, or a network error, calls onLoadFailed. The
 * subscription is kept in the inherited disposables collection.
 */
package com.norvetra.lanviria.home.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.home.contract.TopicForumContract;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.TopicForumModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;

public class TopicDetailPresenter extends BasePresenter<TopicForumContract.TopicForumView2>
        implements TopicForumContract.TopicForumPresenter {

    private Activity activity;

    public TopicDetailPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadForum(int page) {
        // Load-more is switched off before the request, and nothing in this class turns it back
        // on.
        getView().setLoadMoreEnabled(false);
        ApiRequests.getTopicForum(page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult<TopicForumModel> result) {
                if (result.getCode() == 200) {
                    getView().onLoadSucceeded();
                    getView().showForum(result.getData());
                } else {
                    getView().onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                getView().onLoadFailed();
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);

            }
        });
    }
}
