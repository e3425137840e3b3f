/*
 * Loads one page of shops, filtered by province and keyword, and reports the outcome to the view.
 * The view's refreshing flag is set to false before the request and back to true only when the
 * stream errors. Both the response path and the error path end the refresh layout's refreshing
 * state. Code 200 shows content and passes the whole result to the view; other codes show the
 * empty state rather than an error. Each Disposable joins the inherited container.
 */
package com.norvetra.lanviria.persenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.misc.ShopListContract;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.model.ShopListModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ShopListPresenter extends BasePresenter<ShopListContract.ShopListView> implements ShopListContract.ShopListPresenter {
    private Activity activity;

    public ShopListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadShopList(String province, String keyword, int page) {
        getView().setRefreshing(false);
        ApiRequests.getShopList(province, keyword, page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleShopList((HttpResult2<ShopListModel>) o);
            }

            public void handleShopList(@NonNull HttpResult2<ShopListModel> result) {
                getView().getRefreshLayout().setRefreshing(false);
                if (result.getCode() == 200) {
                    getView().getMultipleStatusView().showContent();
                    // The whole HttpResult2 is passed, not just datas, so the view reads the
                    // payload itself.
                    getView().showShopList(result);
                } else getView().getMultipleStatusView().showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getRefreshLayout().setRefreshing(false);
                getView().getMultipleStatusView().showError();
                getView().setRefreshing(true);
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
