/*
 * Loads one page of the return list using the store key and shows it in the view. The refresh
 * indicator is stopped both in the result handler and in onError, so it stops whether the request
 * succeeds or fails. A reply with code 200 shows content and the list. Other codes, a null bean
 * and stream errors show the error state.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.db.bean.ReturnListBean;
import com.norvetra.lanviria.user.contract.ReturnListContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ReturnListPresenter extends BasePresenter<ReturnListContract.View2> implements ReturnListContract.Presenter {

    private Activity activity;

    public ReturnListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadReturns(int page) {
        ApiRequests.getReturnList(AppConstants.storeKey, page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(@NonNull Object o) {
                handleReturnList((ReturnListBean) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getRefreshLayout().setRefreshing(false);
                getView().getMultipleStatusView().showError();
            }
        });
    }

    private void handleReturnList(@NonNull ReturnListBean bean) {
        // This is stopped before the bean checks, so it happens for every reply, including non-200
        // codes.
        getView().getRefreshLayout().setRefreshing(false);
        if (bean != null) {
            if (bean.getCode() == 200) {
                getView().getMultipleStatusView().showContent();
                getView().showReturnList(bean);
            } else {
                CommonUtils.showMessage("网络出错，请稍后重试！");
                getView().getMultipleStatusView().showError();
            }
        } else {
            getView().getMultipleStatusView().showError();
        }
    }
}
