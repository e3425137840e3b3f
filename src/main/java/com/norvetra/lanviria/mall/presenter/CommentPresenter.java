/*
 * Sends a like toggle for a comment and passes the response to the attached CommentView. The
 * isLike flag selects one of two ApiRequests calls, each given the id and the int argument
 * unchanged. A 200 code shows the returned model. Any other code toasts the server message and
 * then shows the error state, and a stream error also shows the error state. The subscription goes
 * through super.onSubscribe and is then added to the presenter's disposables.
 */
package com.norvetra.lanviria.mall.presenter;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.mall.contract.MallCommentContract;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.MallCommentModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class CommentPresenter extends BasePresenter<MallCommentContract.CommentView> implements MallCommentContract.CommentActions {
    @Override
    public void toggleLike(String id, boolean isLike, final int position) {
        Observable<HttpResult<MallCommentModel>> observable;
        if (isLike) {
            observable = ApiRequests.getFishShopComments(id,position);
        } else {
            observable = ApiRequests.getFishingComments(id,position);
        }
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
            handleResult((HttpResult<MallCommentModel>) o);
            }

            public void handleResult(HttpResult<MallCommentModel> result) {
                if (result.getCode() == 200) {
                    getView().showComment(result.getData());
                } else {
                    CommonUtils.showToast(result.getMsg());
                    getView().showCommentError();
                }
            }

            @Override
            public void onError(Throwable t) {
                // A stream error carries no HttpResult, so no message is toasted here; only the
                // base subscriber's handling and showCommentError run.
                super.onError(t);
                getView().showCommentError();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }
        });

    }
}
