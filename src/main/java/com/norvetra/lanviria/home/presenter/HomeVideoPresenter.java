/*
 * Presenter that requests the first page of home videos and reports the outcome to a
 * HomeVideoContract.HomeVideoView. A reply with code 200 shows the loaded content and passes the
 * whole HomeVideoBean to showVideo. Any other code shows the server message and the retry state,
 * and a network error also shows retry.
 */
package com.norvetra.lanviria.home.presenter;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.db.bean.HomeVideoBean;
import com.norvetra.lanviria.home.contract.HomeVideoContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;

public class HomeVideoPresenter extends BasePresenter<HomeVideoContract.HomeVideoView> implements HomeVideoContract.HomeVideoPresenter {

    @Override
    public void loadVideos() {
        // The page argument is fixed at 1, so every call reloads the same first page.
        ApiRequests.getHomeVideos(1).subscribe(
                new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((HomeVideoBean) o);
                    }

                    public void handleResult(@NonNull HomeVideoBean result) {
                        if (result.getCode() == 200) {
                            getView().showLoadedContent();
                            getView().showVideo(result);
                        } else {
                            CommonUtils.showMessage(result.getMsg());
                            getView().showRetry();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getView().showRetry();
                    }

                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        // The subscription is kept in the inherited disposables collection.
                        disposables.add(d);
                    }
                });
    }

}
