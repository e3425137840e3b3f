/*
 * Loads one goods class, identified by gc_id, and shows it in the view. The response flows from
 * ApiRequests into the anonymous subscriber. Code 200 switches the status widget to content and
 * passes datas to the view. Any other code shows the error state plus the error text carried in
 * datas. A failed stream shows only the error state, and each Disposable is kept in the inherited
 * disposables container.
 */
package com.norvetra.lanviria.persenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.misc.GoodsClassContract;
import com.norvetra.lanviria.model.GoodsClassModel;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class GoodsClassPresenter extends BasePresenter<GoodsClassContract.GoodsClassView> implements GoodsClassContract.GoodsClassPresenter {
    private Activity activity;

    public GoodsClassPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadGoodsClass(String gc_id) {
        ApiRequests.getGoodsClass(gc_id).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleGoodsClass((HttpResult2<GoodsClassModel>) o);
            }

            public void handleGoodsClass(@NonNull HttpResult2<GoodsClassModel> result) {
                if (result.getCode() == 200) {
                    getView().getMultipleStatusView().showContent();
                    getView().showGoodsClass(result.getDatas());
                } else {
                    getView().getMultipleStatusView().showError();
                    // On a non-200 code the message is read from the datas payload, so that
                    // payload must be present even when the request fails.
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
