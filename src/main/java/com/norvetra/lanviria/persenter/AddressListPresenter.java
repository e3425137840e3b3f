/*
 * Loads the address list with one request and switches the view's status container among content,
 * empty and error. The subscription is added to the base presenter's disposables.
 */
package com.norvetra.lanviria.persenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.misc.AddressListContract;
import com.norvetra.lanviria.model.AddressListModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class AddressListPresenter extends BasePresenter<AddressListContract.AddressListView> implements AddressListContract.AddressListPresenter {
    private Activity activity;

    public AddressListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadAddressList() {
        // The subscriber is raw, so onNext receives Object and casts it to HttpResult before
        // handling it.
        ApiRequests.getAddressList().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object observer) {
                handleResult((HttpResult) observer);
            }

            public void handleResult(@NonNull HttpResult<AddressListModel> result) {
                // Only code 200 shows content and passes getData to showAddressList. Any other
                // code shows the empty state, while the error state is reserved for onError.
                if (result.getCode() == 200) {
                    getView().getMultipleStatusView().showContent();
                    getView().showAddressList(result.getData());
                } else {
                    getView().getMultipleStatusView().showEmpty();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // super.onError runs first, and then the error state is shown.
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }
}
