/*
 * Loads the activity list for a chosen position and passes it to the view. When the view reports a
 * new position through onPositionChanged, the presenter requests that position's activities and
 * handles the reply in an anonymous subscriber. A success result goes to showActivities, while a
 * failed result or a transport error puts the view in its no-network state. Each subscription is
 * added to the inherited disposables collection, so it is tracked with the presenter's other
 * requests.
 */
package com.norvetra.lanviria.learn.presenter;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.learn.contract.ActivitiesContract;
import com.norvetra.lanviria.model.ActivitiesModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ActivitiesPresenter extends BasePresenter<ActivitiesContract.View2> implements ActivitiesContract.PositionListener {

    @Override
    public void onPositionChanged(int position) {
        ApiRequests.getActivities(position).subscribe(new ErrorHandlingSubscriber<HttpResult<ActivitiesModel>>() {

            @Override
            public void onNext(@NonNull HttpResult<ActivitiesModel> activitiesModelHttpResult) {
                handleResult(activitiesModelHttpResult);
            }

            public void handleResult(@NonNull HttpResult<ActivitiesModel> activitiesModelHttpResult) {
                // Only code 200 counts as success. Any other code shows the no-network state
                // and the server message as a toast.
                if(activitiesModelHttpResult.getCode() == 200){
                    getView().showActivities(activitiesModelHttpResult.getData());
                }else{
                    getView().showNoNetwork();
                    CommonUtils.showToast(activitiesModelHttpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // The shared error handling in super runs first. The view then falls back to the
                // same no-network state that a non-200 code produces.
                super.onError(t);
                getView().showNoNetwork();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

        });
    }

}
