/*
 * Loads one page of a store's subject list into the view, setting the view's refreshing flag to
 * false before the request. The response handler ends the refresh layout's refreshing state. On
 * code 200 it shows content and passes the whole result to the view. On any other code it sets the
 * flag back to true, shows the error state and shows the error text from datas. A stream error
 * switches only to the error state and leaves the refresh layout and the flag as they are. Each
 * Disposable joins the inherited container.
 */
package com.norvetra.lanviria.persenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.misc.StoreSubjectContract;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.model.StoreSubjectModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class StoreSubjectPresenter extends BasePresenter<StoreSubjectContract.StoreSubjectView> implements StoreSubjectContract.StoreSubjectPresenter {
    private Activity activity;

    public StoreSubjectPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadStoreSubject(String store_id, int page) {
        getView().setRefreshing(false);
        ApiRequests.getStoreSubject(store_id, page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleStoreSubject((HttpResult2<StoreSubjectModel>) o);
            }

            public void handleStoreSubject(@NonNull HttpResult2<StoreSubjectModel> result) {
                getView().getRefreshLayout().setRefreshing(false);
                if (result.getCode() == 200) {
                    getView().getMultipleStatusView().showContent();
                    getView().showStoreSubject(result);
                } else {
                    getView().setRefreshing(true);
                    getView().getMultipleStatusView().showError();
                    // The failure message comes from datas, so a non-200 response must still carry
                    // that payload.
                    CommonUtils.showMessage(result.getDatas().getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
