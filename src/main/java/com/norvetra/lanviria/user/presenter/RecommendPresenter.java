/*
 * Loads the near and recommended lists for the current city and adds items by id, reporting
 * through RecommendContract.View2 and short messages. fetchFormhashAndAdd chains two requests: a
 * formhash request whose SUCCESS status then triggers addItem with the same string, which calls
 * followUsers and, on SUCCESS, notifies the view through onAdded. Every request's disposable goes
 * into the inherited disposables.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.RecommendListBean;
import com.norvetra.lanviria.model.FormhashModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.contract.RecommendContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class RecommendPresenter extends BasePresenter<RecommendContract.View2>
        implements RecommendContract.Presenter {

    private Activity activity;

    public RecommendPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadRecommend() {

        // The city code is sent as a string. When DataModel has no city, the default city's code
        // is used instead, so the request always carries a code.
        ApiRequests.getRecommendList(DataModel.getInstance().getCity() ==null ? "" + City.getDefaultCity().code
                :""+DataModel.getInstance().getCity().code
               ).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(@NonNull Object o) {

                handleRecommendList((RecommendListBean) o);
            }
        });

    }

    private void handleRecommendList(@NonNull RecommendListBean bean) {
        // Loading is switched off before the status check, so it is disabled for both success and
        // failure replies.
        getView().setLoadEnabled(false);
        // Status must match "SUCCESS" exactly. Anything else shows a network-error message and
        // leaves both lists unchanged.
        if (bean.getStatus().equals("SUCCESS")) {
            getView().showNear(bean.getData().getNear_list());
            getView().showRecommend(bean.getData().getRecommend_list());
        } else {
            CommonUtils.showMessage("网络出错，请稍后重试！");
        }
    }


    /**
     * The formhash argument is not sent with the formhash request. It is held for the callback and
     * passed to addItem as the item id once the status is SUCCESS.
     */
    public void fetchFormhashAndAdd(final String formhash) {
        ApiRequests.getFormhash().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(@NonNull Object o) {
                handleFormhash((FormhashModel) o, formhash);
            }
        });
    }


    private void handleFormhash(@NonNull FormhashModel model, String formhash) {
        if (model.getStatus().equals("SUCCESS")) {
            addItem(formhash);
        } else {
            CommonUtils.showMessage("网络出错，请稍后重试！");
        }
    }

    public void addItem(String itemId) {
        ApiRequests.followUsers(itemId).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult) o);
            }
        });
    }


    private void handleResult(@NonNull HttpResult result) {
        if (result.getStatus().equals("SUCCESS")) {
            CommonUtils.showMessage("添加成功");
            // onAdded runs only after a successful add.
            getView().onAdded();
        } else
            CommonUtils.showMessage("添加失败");
    }


}
