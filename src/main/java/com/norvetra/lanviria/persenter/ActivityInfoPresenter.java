/*
 * Fetches the activity info from ApiRequests and drives the view's multiple-status widget from the
 * outcome. The anonymous ErrorHandlingSubscriber receives the response in onNext. On code 200 it
 * switches to content and hands the datas payload to the view. Any other code, or an error in the
 * stream, shows the error state with no message. Each subscription's Disposable goes into the
 * disposables container inherited from BasePresenter.
 */
package com.norvetra.lanviria.persenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.misc.ActivityInfoContract;
import com.norvetra.lanviria.model.ActivityInfoModel;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ActivityInfoPresenter extends BasePresenter<ActivityInfoContract.ActivityInfoView> implements ActivityInfoContract.ActivityInfoPresenter {
    private Activity activity;

    public ActivityInfoPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadActivityInfo() {
        ApiRequests.getActivityInfo().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                // The raw Object is cast unchecked, so a response of any other type fails here
                // with a ClassCastException.
                handleActivityInfo((HttpResult2<ActivityInfoModel>) o);
            }

            public void handleActivityInfo(@NonNull HttpResult2<ActivityInfoModel> result) {
                if (result.getCode() == 200) {
                    getView().getMultipleStatusView().showContent();
                    getView().showActivityInfo(result.getDatas());
                } else getView().getMultipleStatusView().showError();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
