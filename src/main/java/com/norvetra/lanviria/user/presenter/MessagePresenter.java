/*
 * Loads two kinds of message data for a refreshable view. deleteComment requests letters for the
 * given id, and loadComments requests the user's comments. Both disable loading on the view before
 * the request, then re-enable it and stop the refresh spinner on every response or error. Each
 * subscription is added to the inherited disposables.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.db.bean.LetterBean;
import com.norvetra.lanviria.db.bean.MyCommentsBean;
import com.norvetra.lanviria.user.contract.MyCommentsContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class MessagePresenter extends BasePresenter<MyCommentsContract.View2> implements MyCommentsContract.Presenter {

    private Activity activity;

    public MessagePresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deleteComment(int commentId) {
        // Loading stays disabled until the response or error callback re-enables it.
        getView().setLoadEnabled(false);
        // Passes the id to getLetters and shows the result as a letter list.
        ApiRequests.getLetters(commentId).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                onResponse((LetterBean) o);
            }

            public void onResponse(@NonNull LetterBean letterBean) {
                getView().setLoadEnabled(true);
                getView().getRefreshLayout().setRefreshing(false);
                // Content is shown before the code check, so a non-200 code leaves the content
                // view in place and only shows a toast.
                getView().getMultipleStatusView().showContent();
                if ("200".equals(letterBean.getCode())) {
                    //显示评论列表
                    if (letterBean.getData() != null && letterBean.getData().getList() != null && letterBean.getData().getList().size() != 0) {
                        getView().showLetter(letterBean);
                    } else {//显示空页面
                        getView().getMultipleStatusView().showEmpty();
                        //停止加载
                        getView().stopLoading();
                    }
                } else {
                    CommonUtils.showToast(letterBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().setLoadEnabled(true);
                getView().getRefreshLayout().setRefreshing(false);
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }


    @Override
    public void loadComments(int messageStatus) {
        getView().setLoadEnabled(false);
        // The request is made with the fixed argument "1".
        ApiRequests.getMyComments("1").subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                onResponse((MyCommentsBean) o);
            }

            public void onResponse(MyCommentsBean myCommentsBean) {
                getView().getRefreshLayout().setRefreshing(false);
                getView().setLoadEnabled(true);
                // A non-200 code here switches to the error view, unlike the letters path above.
                if ("200".equals(myCommentsBean.getCode())) {
                    getView().getMultipleStatusView().showContent();
                    getView().showComments(myCommentsBean);
                } else {
                    getView().getMultipleStatusView().showError();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().setLoadEnabled(true);
                getView().getRefreshLayout().setRefreshing(false);
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
