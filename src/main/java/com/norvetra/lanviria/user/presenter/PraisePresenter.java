/*
 * Drives the praise screen through two requests whose results go to the view and its
 * multiple-status view. cancelPraise fetches one praise record by id and shows either that record
 * or the error state. praise loads the "digg" note list, with a blocking loading dialog that is
 * shown at subscription and dismissed on both the result and the error.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.db.bean.PraiseBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.contract.PraiseContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.annotations.NonNull;

public class PraisePresenter extends BasePresenter<PraiseContract.View2> implements PraiseContract.Presenter {
    Activity activity;

    public PraisePresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void cancelPraise(int id) {
        ApiRequests.getPraise(id).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object result) {
                handlePraise((PraiseBean) result);
            }

            public void handlePraise(@NonNull PraiseBean bean) {
                // The code is compared as the string "200". Any other code shows a fixed
                // network-error toast and the error state.
                if ("200".equals(bean.getCode())) {
                    getView().getMultipleStatusView().showContent();
                    getView().showPraise(bean);
                } else {
                    CommonUtils.showToast("网络出错，请稍后重试！");
                    getView().getMultipleStatusView().showError();
                }

            }

            @Override
            public void onError(Throwable t) {
                // After the base subscriber's error handling, the status view switches to its
                // error state.
                super.onError(t);
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                // Unlike praise(), this subscriber also runs the base subscriber's onSubscribe
                // before tracking the Disposable.
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }
        });
    }

    @Override
    public void praise() {
        // Requests page 1 of the "digg" note list. PraiseConsumer shows the loading dialog as soon
        // as the request is subscribed.
        ApiRequests.getNoteList(1, "digg")
                .doOnSubscribe(PraiseConsumer.create(this))
                .subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object result) {
                handleResult((HttpResult) result);
            }

            public void handleResult(HttpResult result) {
                DialogHelper.dismissLoading();
                // A 200 response always shows the empty state and the praise empty view; the
                // returned data is not read.
                if (result.getCode() == 200) {
                    getView().getMultipleStatusView().showEmpty();
                    getView().showPraiseEmptyView();
                } else {
                    CommonUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The dialog is dismissed on this path too, so it does not stay up after a failed
                // request.
                DialogHelper.dismissLoading();
            }


            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
