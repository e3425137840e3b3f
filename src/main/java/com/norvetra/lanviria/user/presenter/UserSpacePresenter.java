/*
 * Loads a user's space page and sends follow requests. loadUserSpace sets the view's follow state
 * to false, then passes a 200 result to showUserSpace. Otherwise it toasts and calls
 * onLoadFinished, and only a transport error sets the follow state back to true. submitFollow,
 * reached directly or through follow, posts the relation for the uid. It calls showSignature(uid)
 * on code 200 and toasts the server message on every response.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.UserSpaceModel;
import com.norvetra.lanviria.user.contract.UserSpaceContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class UserSpacePresenter extends BasePresenter<UserSpaceContract.View2> implements UserSpaceContract.Presenter {

    private Activity activity;

    public UserSpacePresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadUserSpace(String uid, int page) {
        getView().setFollowState(false);
        ApiRequests.getUserSpaceModel(page, uid).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult<UserSpaceModel>) o);
            }

            public void handleResult(@NonNull HttpResult<UserSpaceModel> userSpaceModelHttpResult) {
                if (userSpaceModelHttpResult.getCode() == 200) {
                    getView().showUserSpace(userSpaceModelHttpResult.getData());
                } else {
                    // A non-200 result ends loading but leaves the follow state false.
                    CommonUtils.showToast(userSpaceModelHttpResult.getMsg());
                    getView().onLoadFinished();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                getView().setFollowState(true);
                getView().onLoadFinished();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    public void follow(String uid, String relation) {
        // follow adds nothing to submitFollow; both names send the same request.
        submitFollow(uid, relation);
    }

    public void submitFollow(String uid, String relation) {
        ApiRequests.getFollowState(uid, relation).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(@NonNull HttpResult httpResult) {
                if (httpResult.getCode() == 200) {
                    // uid is read from the enclosing method's parameter, which is effectively
                    // final, so the anonymous class can capture it.
                    getView().showSignature(uid);
                }
                // The message is toasted after the code check, on success and failure alike.
                CommonUtils.showToast(httpResult.getMsg());
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
