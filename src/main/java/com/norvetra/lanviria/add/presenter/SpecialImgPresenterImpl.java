/*
 * Requests one special-image record by id and shows the outcome on the view. A code of 200
 * switches to content and, when data is present, shows the image. Any other code, or a stream
 * error, shows the error state. Both the result path and the error path stop the refresh indicator
 * unless an exception cuts the result path short. The subscription is added to the inherited
 * disposables collection.
 */
package com.norvetra.lanviria.add.presenter;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.add.contract.SpecialImgContract;
import com.norvetra.lanviria.db.bean.SpecialImgBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;

import io.reactivex.disposables.Disposable;

public class SpecialImgPresenterImpl extends BasePresenter<SpecialImgContract.SpecialImgView> implements SpecialImgContract.SpecialImgPresenter {

    @Override
    public void loadSpecialImg(int pic_id) {
        ApiRequests.getSpecialImg(pic_id)
                .subscribe(new ErrorHandlingSubscriber<HttpResult<SpecialImgBean>>() {
                    @Override
                    public void onNext(HttpResult<SpecialImgBean> result) {
                        showResult(result);
                    }

                    public void showResult(HttpResult<SpecialImgBean> result) {
                        // Results that arrive after the view is detached are dropped.
                        if (getView() != null) {
                            try {
                                if (result.getCode() == 200) {
                                    getView().getStatusView().showContent();
                                    // A 200 with null data still switches the status view to
                                    // content but does not call showSpecialImg.
                                    if (result.getData() != null) {
                                        getView().showSpecialImg(result.getData());
                                    }
                                } else {
                                    getView().getStatusView().showError();
                                }
                                getView().getRefreshLayout().setRefreshing(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, then an attached view
                        // gets its error state and its refresh indicator is stopped.
                        super.onError(e);
                        if (getView() != null) {
                            getView().getStatusView().showError();
                            getView().getRefreshLayout().setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }
}
