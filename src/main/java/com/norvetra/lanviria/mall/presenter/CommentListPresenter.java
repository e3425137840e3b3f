/*
 * Loads comments page by page for the shop or spot whose kind and id start() reads from the
 * activity's intent. It picks the shop or spot endpoint and the page number, then subscribes.
 * Every outcome clears both loading indicators, and a good result is passed on with its refresh
 * flag. start() must run before loadComments(), or the request goes out as a spot with a null id.
 */
package com.norvetra.lanviria.mall.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.lanviria.mall.contract.CommentContract;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.MallCommentModel;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Loads the comments of the spot or shop that the screen was opened for (its IS_SHOP and SHOP_ID
 * extras), one page at a time.
 */
public class CommentListPresenter extends BasePresenter<CommentContract.CommentView> {
    private final Activity activity;
    private boolean isShop;
    private String shopId;

    public CommentListPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads which spot or shop to load from the screen's intent.
     */
    public void start() {
        isShop = activity.getIntent().getBooleanExtra("IS_SHOP", false);
        // A missing SHOP_ID falls back to 0, so the request is then sent with id "0".
        shopId = String.valueOf(activity.getIntent().getLongExtra("SHOP_ID", 0));
    }

    /**
     * Page 1 while the view knows no total yet (first load or refresh), else the view's next page.
     */
    public void loadComments() {
        // The view's total page is the only signal: "" or null gives refresh = true and page 1,
        // while a total of "5" with a next page of "3" gives refresh = false and page 3.
        final boolean refresh = !CommonUtils.isNotEmpty(getView().getTotalPage());
        // Integer.parseInt throws NumberFormatException if the next page is not a number while the
        // total page is set.
        int page = refresh ? 1 : Integer.parseInt(getView().getNextPage());
        Observable<HttpResult<MallCommentModel>> observable = isShop
                ? ApiRequests.getFishShopComments(shopId, page)
                : ApiRequests.getFishingComments(shopId, page);
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                // The subscriber receives plain Objects, so the result is cast here to the type
                // the chosen endpoint returns.
                handleResult((HttpResult<MallCommentModel>) o);
            }

            public void handleResult(HttpResult<MallCommentModel> result) {
                // Both indicators are cleared whatever the outcome, since the caller may have
                // started either one.
                getView().setRefreshing(false);
                getView().setLoadingMore(false);
                // Only code 200 with non-null data reaches the view; any other response shows its
                // message as a toast and leaves the list as it was.
                if (result.getCode() == 200 && result.getData() != null) {
                    getView().showComments(result.getData(), refresh);
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // The base subscriber handles the error first; the indicators are then cleared so
                // they do not keep spinning after a failure.
                super.onError(t);
                getView().setRefreshing(false);
                getView().setLoadingMore(false);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Keeping the disposable in the presenter's disposables lets this request be
                // disposed together with the presenter's other requests.
                disposables.add(disposable);
            }
        });
    }
}
