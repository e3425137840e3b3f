/*
 * Runs keyword-suggestion and goods searches through ApiRequests and passes the results to the
 * attached SearchView. attachView must run before any response arrives, because the handlers call
 * searchView without a null check. Each request's Disposable goes into the inherited disposables
 * collection. A goods response with code 200 is stored as lastResult, which callers can read or
 * replace.
 */
package com.norvetra.lanviria.home.search.presenter;

import android.content.Context;

import com.norvetra.base.BasePresenter;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.home.search.b.SearchContract;
import com.norvetra.lanviria.home.search.bean.SearchGoodsBean;
import com.norvetra.lanviria.home.search.bean.SimilarBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView> implements SearchContract.SearchPresenterContract {


    /**
     * Null until a goods search succeeds or setLastResult is called, and kept unchanged when a
     * later goods search fails.
     */
    private HttpResult<SearchGoodsBean> lastResult;
    private SearchContract.SearchView searchView;
    private Context context;

    public SearchPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void search(String keyword) {
        // An empty keyword returns without sending a request.
        if (CommonUtils.isNotEmpty(keyword)) {

            ApiRequests
                    .getSimilar(keyword)
                    .subscribe(new ErrorHandlingSubscriber() {
                        @Override
                        public void onNext(@NonNull Object o) {
                            // onNext receives a plain Object, which is cast unchecked to the
                            // suggestion result type.
                            handleSimilarResult((HttpResult<SimilarBean>) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Relies on attachView having set searchView. The error's toString text is
                            // shown as is.
                            searchView.showMessage(e.toString());
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // The subscription is stored so it can be disposed together with the
                            // presenter's other requests.
                            disposables.add(d);
                        }
                    });
        }
    }

    @Override
    public void attachView() {
        // Stores the current view so the handlers below can reach it. Calling search before this
        // leaves searchView null.
        searchView = getView();
    }

    /**
     * 处理关键字返回结果
     */
    public void handleSimilarResult(@NonNull HttpResult<SimilarBean> result) {
        // The code is compared as a string, so a numeric 200 becomes "200" and matches.
        // handleGoodsResult compares the number directly.
        if ("200".equals(result.getCode() + "")) {
            // A null or empty suggestion list returns quietly, and the view is not told.
            if (result.getData().getList() == null || result.getData().getList().size() == 0) {
                return;
            }
            searchView.showSimilar(result.getData().getList());
        } else {
            // A non-200 code shows the server's message in the view.
            searchView.showMessage(result.getMsg());
        }
    }

    public void reset() {

    }

    /**
     * 搜索商品
     */
    public void searchGoods(int page, String keyword) {
        if (CommonUtils.isNotEmpty(keyword)) {
            // The keyword and page are always sent. City code, latitude and longitude are added
            // only when DataModel has another city set. Page 2 for "rod" with no city sends just
            // {keyword, page}.
            Map<String, Object> params = new HashMap<>();
            params.put("keyword", keyword);
            params.put("page", page);
            City city = DataModel.getInstance().getOtherCity();
            if (city != null) {
                params.put("city_code", city.code);
                params.put("latitude", city.lat);
                params.put("longitude", city.lng);
            }
            ApiRequests
                    .getSearchGoods(params)
                    .subscribe(new ErrorHandlingSubscriber() {
                        // Unlike search, this has no onError override, so failures never reach
                        // showMessage here.
                        @Override
                        public void onNext(Object o) {
                            handleGoodsResult((HttpResult<SearchGoodsBean>) o);
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposables.add(d);
                        }
                    });
        }
    }

    /**
     * 处理商品返回结果
     */
    public void handleGoodsResult(HttpResult<SearchGoodsBean> result) {
        // On any other code, a toast shows the server message instead of the view, and lastResult
        // keeps its earlier value.
        if (result.getCode()==200) {
            lastResult=result;
            searchView.showGoods(result.getData().getGoods_list());
        } else {
            CommonUtils.showToast(result.getMsg());
        }
    }

    public HttpResult<SearchGoodsBean> getLastResult() {
        return lastResult;
    }

    public void setLastResult(HttpResult<SearchGoodsBean> lastResult) {
        this.lastResult = lastResult;
    }
}
