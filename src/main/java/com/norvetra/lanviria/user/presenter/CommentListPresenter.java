/*
 * Fetches one page of friend recommendations and drives the view with the result. A "SUCCESS"
 * status hands the data list to the view; any other status shows the server message as a toast and
 * switches to the error state. Both the success and the failure paths stop the refresh spinner.
 * The subscription is added to the inherited disposables collection.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.model.CommendListModel;
import com.norvetra.lanviria.user.contract.CommendListContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.disposables.Disposable;

public class CommentListPresenter extends BasePresenter<CommendListContract.View2> implements CommendListContract.Presenter {

    private Activity activity;

    public CommentListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadCommendList(int mCurPager) {
        // The page number is passed through unchanged; paging state is kept by the caller, not by
        // this presenter.
        ApiRequests.getFriendRecommend(mCurPager).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(Object commendListModel) {
                // The subscriber receives untyped objects, so this cast assumes the request emits
                // a CommendListModel; any other type throws ClassCastException.
                onResponse((CommendListModel) commendListModel);
            }

            public void onResponse(CommendListModel commendListModel) {
                getView().getRefreshLayout().setRefreshing(false);
                // Only an exact, case-sensitive "SUCCESS" counts as success; every other status
                // goes to the toast and error branch.
                if (commendListModel.getStatus().equals("SUCCESS")) {
                    getView().showCommendList(commendListModel.getData());

                } else {
                    CommonUtils.showToast(commendListModel.getMessage());
                    getView().getMultipleStatusView().showError();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getRefreshLayout().setRefreshing(false);
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Tracks the request in the inherited disposables, together with the presenter's
                // other subscriptions.
                disposables.add(disposable);
            }
        });
    }

}
