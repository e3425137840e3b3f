/*
 * Presenter that fetches a topic page for a forum id, filter and page number and passes it to a
 * TopicDetailView. Code 200 triggers onLoadSucceeded and then showTopic with the data. Any other
 * code shows the server message and calls onLoadFailed. A network error calls onLoadFailed without
 * a message.
 */
package com.norvetra.lanviria.home.presenter;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.db.bean.TopicForumBean;
import com.norvetra.lanviria.home.contract.TopicDetailContract;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

public class TopicForumPresenter extends BasePresenter<TopicDetailContract.TopicDetailView> implements TopicDetailContract.TopicDetailPresenter {

    @Override
    public void loadTopic(String forumId, String filter, int page) {
        ApiRequests.getTopicForumBean(forumId, filter, page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult<TopicForumBean> result) {
                if (result.getCode() == 200) {
                    getView().onLoadSucceeded();
                    getView().showTopic(result.getData());
                } else {
                    CommonUtils.showMessage(result.getMsg());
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
                // Unlike the other presenters here, this one passes the Disposable to the
                // superclass as well as adding it to disposables.
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }
}
