/*
 * Loads paged lists of the user's items and cancels a follow. loadMall turns the item type and the
 * selected tab into one request key for ApiRequests.getMall and reports the result to
 * MallContract.View2. cancelPost sends a cancel request and asks the view to reload on success.
 * Both methods add their Disposable to the inherited disposables set.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.MallModel;
import com.norvetra.lanviria.user.contract.MallContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MyPostListPresenter extends BasePresenter<MallContract.View2> implements MallContract.Presenter {
    private Activity activity;

    public MyPostListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMall(int type, int page, int tab) {
        Observable<MallModel> observable;
        Map<String, Object> params = new HashMap<>();
        // The page number is sent unchanged; the request key is chosen in the switch below.
        params.put("page", page);
        // Any type other than 4 or 2 leaves tid empty, and the request is still sent with it.
        String tid = "";
        // 4: shops (dianpu), 2: fishing spots (diaochang)
        switch (type) {
            case 4:
                // Tabs are matched against the view's own tab ids, and a tab matching neither
                // falls through to the comment list. For example, type 2 with the favorite tab
                // gives my_attention_diaochang.
                if (tab == getView().getTabAdded()) {
                    tid = "my_add_dianpu";
                } else if (tab == getView().getTabFavorite()) {
                    tid = "my_attention_dianpu";
                } else {
                    tid = "my_dianpu_comment";
                }
                break;
            case 2:
                if (tab == getView().getTabAdded()) {
                    tid = "my_add_diaochang";
                } else if (tab == getView().getTabFavorite()) {
                    tid = "my_attention_diaochang";
                } else {
                    tid = "my_diaochang_comment";
                }
                break;
            default:
                break;
        }

        observable = ApiRequests.getMall(tid, params);
        observable.subscribe(new ErrorHandlingSubscriber<MallModel>() {
            @Override
            public void onNext(@NonNull MallModel mallModel) {
                if (mallModel.getCode() == 200) {
                    // An empty page goes to loadMore instead of showMallData.
                    if (mallModel.getData().getList().size() == 0) {
                        getView().loadMore();
                    } else {
                        getView().showMallData(mallModel.getData());
                    }
                } else {
                    CommonUtils.showToast(mallModel.getMessage());
                    // A non-200 code shows the server message and then calls refreshData, the same
                    // call the error path makes.
                    getView().refreshData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base handling, a transport error also ends in refreshData.
                getView().refreshData();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * typePost picks followFishing, otherwise followFishShop. Both are called with the action
     * "cancel" and with keywords as the target.
     */
    public void cancelPost(boolean typePost, String tabId, String keywords) {
        Observable<HttpResult> observable;
        if (typePost) {
            observable = ApiRequests.followFishing("cancel", keywords);
        } else {
            observable = ApiRequests.followFishShop("cancel", keywords);
        }
        observable.subscribe(new ErrorHandlingSubscriber<HttpResult>() {
            @Override
            public void onNext(@NonNull HttpResult httpResult) {
                // Only code 200 triggers reload. Any other code shows the server message and
                // leaves the list as it is.
                if (httpResult.getCode() == 200) {
                    getView().reload();
                } else {
                    CommonUtils.showToast(httpResult.getMsg());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }
}
