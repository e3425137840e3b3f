/*
 * Presenter for a paged thread list that fetches pages through ApiRequests and pushes the results
 * into a ThreadContract.ThreadView. loadThreads fetches by tid and refreshThreads by forum id. The
 * two use different requests but handle replies the same way: stop the refresh spinner, then
 * either show content with the thread list and next-page value, or show the server message and the
 * error state. Network errors stop the spinner and show the error state. Each subscription is
 * added to the inherited disposables collection.
 */
package com.norvetra.lanviria.home.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.home.contract.ThreadContract;
import com.norvetra.lanviria.model.GoodsReportModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

public class GoodsReportPresenter extends BasePresenter<ThreadContract.ThreadView> implements ThreadContract.ThreadPresenter {

    private Activity activity;

    public GoodsReportPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadThreads(String tid, int page) {
        // onNext receives a plain Object and casts it to HttpResult before handing off;
        // handleResult is an ordinary method of this anonymous subscriber, not an override.
        ApiRequests.getReportByPage(tid, page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult<GoodsReportModel> result) {
                // The spinner is stopped before the code is checked, so it stops on success and on
                // a server-side failure alike.
                getView().getRefreshLayout().setRefreshing(false);
                // Only code 200 counts as success; a reply with code 500, for example, shows its
                // msg and switches the status view to error.
                if (result.getCode() == 200) {
                    getView().getMultipleStatusView().showContent();
                    // The thread list and the next-page value passed to the view both come from
                    // the same reply's data.
                    getView().showThreads(result.getData().getThread_list(), result.getData().getNextpage());
                } else {
                    CommonUtils.showMessage(result.getMsg());
                    getView().getMultipleStatusView().showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                // The base subscriber handles the throwable first; the view is then reset the same
                // way as for a failed reply.
                super.onError(t);
                getView().getRefreshLayout().setRefreshing(false);
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // The subscription is stored in the inherited disposables collection rather than
                // passed to the superclass.
                disposables.add(d);
            }
        });
    }

    @Override
    public void refreshThreads(String forumId, int page) {
        // Same reply handling as loadThreads; only the request differs, getGoodsReport keyed by
        // forum id and page.
        ApiRequests.getGoodsReport(forumId, page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult<GoodsReportModel> result) {
                getView().getRefreshLayout().setRefreshing(false);
                if (result.getCode() == 200) {
                    getView().getMultipleStatusView().showContent();
                    getView().showThreads(result.getData().getThread_list(), result.getData().getNextpage());
                } else {
                    CommonUtils.showMessage(result.getMsg());
                    getView().getMultipleStatusView().showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                getView().getRefreshLayout().setRefreshing(false);
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }
        });
    }
}
