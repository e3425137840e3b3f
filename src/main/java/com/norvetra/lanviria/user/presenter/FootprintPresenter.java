/*
 * Fetches one page of a user's footprints for the attached view. A 200 result goes to
 * showFootprints. On any other code the server message is toasted before the view is told of the
 * failure, and a transport error reaches the view after the base handling.
 */
package com.norvetra.lanviria.user.presenter;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.model.FootprintModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.contract.FootprintContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.disposables.Disposable;

/**
 * 足迹
 */

public class FootprintPresenter extends BasePresenter<FootprintContract.View2> implements FootprintContract.Presenter {

    /**
     * Loads one page of a user's footprints. A non-200 code or an error falls back to onLoadFailed.
     */
    @Override
    public void loadFootprints(String userId, int page) {
        ApiRequests.getFootprint(userId, page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                // Unchecked cast; the request is expected to emit HttpResult<FootprintModel>.
                handleResult((HttpResult<FootprintModel>) o);
            }

            public void handleResult(HttpResult<FootprintModel> result) {
                if (result.getCode() == 200) {
                    getView().showFootprints(result.getData());
                } else {
                    CommonUtils.showToast(result.getMsg());
                    getView().onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                getView().onLoadFailed();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The base subscriber sees the disposable first, and then the presenter keeps it
                // in disposables.
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }
        });
    }
}
