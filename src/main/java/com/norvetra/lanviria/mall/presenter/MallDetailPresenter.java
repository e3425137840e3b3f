/*
 * Loads a mall's detail and toggles whether it is collected, reporting results to the attached
 * MallDetailView. loadDetail builds a parameter map from the id and the City currently held by
 * DataModel, then picks one of two detail requests by the isLogin flag. It shows the data on a 200
 * code and the load error otherwise. toggleCollect picks a follow request by the isCollect flag
 * and calls onCollectToggled only on a 200 code. Both subscribers add their Disposable to the
 * presenter's disposables without calling super.onSubscribe.
 */
package com.norvetra.lanviria.mall.presenter;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.mall.contract.MallDetailContract;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.MallDetailModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MallDetailPresenter extends BasePresenter<MallDetailContract.MallDetailView> implements MallDetailContract.MallDetailActions {

    @Override
    public void loadDetail(long id,boolean isLogin) {
        // The id is sent in every case; latitude and longitude are added only when a city is
        // selected, so the fallback branch sends just id and city_code.
        Map<String, Object> params = new HashMap<>();
        City city = DataModel.getInstance().getCity();
        params.put("id", id);
        if (city != null) {
            params.put("city_code", city.code);
            params.put("latitude",city.lat);
            params.put("longitude", city.lng);
        } else {
            // Fallback city code when no city is selected
            params.put("city_code", "441900");
        }
        Observable<HttpResult<MallDetailModel>> observable;
        if (isLogin) {
            observable = ApiRequests.getFishShopDetail(params);
        } else {
            observable = ApiRequests.getFishingDetail(params);
        }
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                 handleDetailResult((HttpResult<MallDetailModel>) o);
            }

            public void handleDetailResult(@NonNull HttpResult<MallDetailModel> result) {
                // On a failed code showLoadError runs before the toast, as it does in onError.
                if (result.getCode() == 200) {
                    getView().showDetail(result.getData());
                } else {
                    getView().showLoadError();
                    CommonUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                // A stream error produces no HttpResult, so only the base subscriber's handling
                // and showLoadError run, with no toast from this method.
                super.onError(t);
                getView().showLoadError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Only the disposables set receives the subscription here; the base onSubscribe is
                // not called.
                disposables.add(disposable);
            }
        });

    }

    /**
     * Both follow requests get forumId as their first argument and the shopId text as their
     * second; a null shopId goes through String.valueOf(Object) and is sent as the text "null".
     */
    @Override
    public void toggleCollect(String shopId,
                              String forumId,
                              @Nullable String remark,
                              boolean isCollect) {
        Observable<HttpResult> observable;
        if (isCollect) {
            observable = ApiRequests.followFishShop(forumId,String.valueOf(shopId));
        } else {
            observable = ApiRequests.followFishing(forumId, String.valueOf(shopId));
        }
        // This subscriber does not override onError, so a stream error reaches only the base
        // subscriber's handling and the view is not notified.
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleToggleResult((HttpResult) o);
            }

            public void handleToggleResult( @NonNull HttpResult result) {
                // Success calls onCollectToggled. A failed code only shows the server message and
                // leaves the view unchanged.
                if (result.getCode() == 200) {
                    getView().onCollectToggled();
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
