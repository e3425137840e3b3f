/*
 * Requests share data for an id and type and hands it to the attached ShareView. A 200 code shows
 * the MallShareModel. Any other code shows the share error state and then toasts the server
 * message. The subscription passes through super.onSubscribe and is then added to the presenter's
 * disposables.
 */
package com.norvetra.lanviria.mall.presenter;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.mall.contract.MallShareContract;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.MallShareModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.disposables.Disposable;

public class SharePresenter extends BasePresenter<MallShareContract.ShareView> implements MallShareContract.ShareActions {
    @Override
    public void loadShare(String id,int type) {
        ApiRequests.getMallShare(id, type).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleShareResult((HttpResult<MallShareModel>) o);
            }

            public void handleShareResult(HttpResult<MallShareModel> result) {
                if (result.getCode() == 200) {
                    getView().showShare(result.getData());
                } else {
                    getView().showShareError();
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // A stream error carries no HttpResult, so no message is toasted here; only the
                // base subscriber's handling and showShareError run.
                super.onError(t);
                getView().showShareError();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }
        });
    }
}
