/*
 * Fetches the friend request list and drives the view's multi-state container. A status of
 * "SUCCESS" shows the content and passes the bean to showFriends. Any other status toasts the
 * bean's message and shows the error state, and a transport error also shows the error state.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.db.bean.UserFriendBean;
import com.norvetra.lanviria.user.contract.UserFriendContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 好友
 */

public class FriendsPresenter extends BasePresenter<UserFriendContract.View2> implements UserFriendContract.Presenter {
    private Activity activity;

    public FriendsPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadFriends() {
        ApiRequests.getFriendRequests().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((UserFriendBean) o);
            }

            public void handleResult(@NonNull UserFriendBean userBean) {
                // Success is judged by the status string, not by a numeric code as in the other
                // presenters here.
                if ("SUCCESS".equals(userBean.getStatus())) {
                    getView().getMultipleStatusView().showContent();
                    getView().showFriends(userBean);
                } else {
                    CommonUtils.showToast(userBean.getMessage());
                    getView().getMultipleStatusView().showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The error state is shown after the base handling runs.
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
                // The base subscriber sees the disposable before it is kept in disposables.
                disposables.add(disposable);
            }
        });
    }
}
