/*
 * Loads the user's selectable labels and saves a chosen one. loadLabels passes the data of a 200
 * result to showLabels, or toasts the server message for any other code. saveLabel sends the id
 * under the "interest" profile field. It then toasts whatever message comes back and calls
 * onLabelsSaved, whatever the code.
 */
package com.norvetra.lanviria.user.presenter;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.db.bean.UserLabelBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.contract.UserLabelContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.disposables.Disposable;

public class UserLabelPresenter extends BasePresenter<UserLabelContract.View2> implements UserLabelContract.Presenter {

    @Override
    public void loadLabels() {
        ApiRequests.getUserLabel().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                // Unchecked cast to the expected HttpResult<UserLabelBean>.
                handleResult((HttpResult<UserLabelBean>) o);
            }

            public void handleResult(HttpResult<UserLabelBean> userLabelBeanHttpResult) {
                // The code is turned into a string before the comparison, so a numeric 200
                // matches.
                if ("200".equals("" + userLabelBeanHttpResult.getCode())) {
                    getView().showLabels(userLabelBeanHttpResult.getData());
                } else {
                    CommonUtils.showToast(userLabelBeanHttpResult.getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }
        });
    }

    @Override
    public void saveLabel(String id, String text) {
        ApiRequests.updateProfileMessage("interest", id).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult httpResult) {
                // Any exception thrown by the toast or the view call is caught and printed instead
                // of propagating out of onNext.
                try {
                    CommonUtils.showToast(httpResult.getMsg());
                    getView().onLabelsSaved();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

}
