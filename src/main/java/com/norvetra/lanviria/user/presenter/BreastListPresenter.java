/*
 * Fetches one page of a list through ApiRequests and drives the attached view: the pull-to-refresh
 * indicator, the multi-state container and the list itself. The subscriber casts each emitted item
 * to HttpResult<BreastListModel>. Its disposable goes into the inherited disposables collection.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.model.BreastListModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.contract.BreastListContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.disposables.Disposable;

public class BreastListPresenter extends BasePresenter<BreastListContract.View2> implements BreastListContract.Presenter {

    private Activity activity;

    public BreastListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadBreastList(int page) {
        ApiRequests.getBreastList(page).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(Object o) {
                // The cast is unchecked; an emitted object that is not an HttpResult throws
                // ClassCastException here.
                handleResult((HttpResult<BreastListModel>) o);
            }

            public void handleResult(HttpResult<BreastListModel> breastListModelHttpResult) {
                // Refreshing is stopped before the code check, so the indicator turns off on both
                // branches.
                getView().getRefreshLayout().setRefreshing(false);
                // A 200 shows the status view's content and shows the data. Any other code shows a
                // toast and shows its error state.
                if (breastListModelHttpResult.getCode() == 200) {
                    getView().getMultipleStatusView().showContent();
                    getView().showBreastList(breastListModelHttpResult.getData());
                } else {
                    CommonUtils.showToast(breastListModelHttpResult.getMessage());
                    getView().getMultipleStatusView().showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors also stop refreshing and show the error state, so the indicator never stays on.
                super.onError(e);
                getView().getRefreshLayout().setRefreshing(false);
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Collected in disposables alongside the presenter's other subscriptions.
                disposables.add(disposable);
            }
        });

    }

}
