/*
 * Loads the forum list and sets the view's multiple-status container from the result. loadData
 * attaches ForumLoadingConsumer as the subscribe hook, so the loading dialog on the stored
 * activity appears before the reply arrives, and both the result handler and onError dismiss it. A
 * 200 code with an empty map shows the empty state. A 200 code with entries shows the content
 * along with the map and the topic forum. Any other code shows the error state and toasts the
 * server message, and a transport error also shows the error state.
 */
package com.norvetra.lanviria.learn.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.db.bean.ForumBean;
import com.norvetra.lanviria.learn.contract.ForumContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ForumPresenter extends BasePresenter<ForumContract.View2> implements ForumContract.Presenter {
    /**
     * Package-private, so ForumLoadingConsumer can read it when it shows the loading dialog.
     */
    Activity activity;

    public ForumPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData() {
        ApiRequests.getForums().doOnSubscribe(ForumLoadingConsumer.create(this)).subscribe(new ErrorHandlingSubscriber<ForumBean>() {

            @Override
            public void onNext(@NonNull ForumBean forumBean) {
                handleForumBean(forumBean);
            }

            public void handleForumBean(@NonNull ForumBean forumBean) {
                if (forumBean.getCode() == 200) {
                    if (forumBean.getData().getMap().size() == 0) {
                        getView().getMultipleStatusView().showEmpty();
                    } else {
                        getView().getMultipleStatusView().showContent();
                        getView().showForums(forumBean.getData().getMap(), forumBean.getData().getTopic_forum());
                    }
                } else {
                    getView().getMultipleStatusView().showError();
                    CommonUtils.showToast(forumBean.getMessage());
                }
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                getView().getMultipleStatusView().showError();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

        });
    }
}
