/*
 * Loads the help question list and passes it to ProblemHelpContract.View2. The loading state is
 * dismissed on a non-200 code or a request error; on success the data goes to showProblems.
 */
package com.norvetra.lanviria.user.presenter;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ProblemHelpModel;
import com.norvetra.lanviria.user.contract.ProblemHelpContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.disposables.Disposable;

public class ProblemHelpPresenter extends BasePresenter<ProblemHelpContract.View2> implements ProblemHelpContract.Presenter {
    @Override
    public void loadProblems() {
        // The subscriber is raw, so onNext receives Object and casts it. The cast is checked only
        // against HttpResult, not against its ProblemHelpModel type argument.
        ApiRequests.getProblemHelp().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((HttpResult<ProblemHelpModel>) o);
            }

            public void handleResponse(HttpResult<ProblemHelpModel> response) {
                if (response.getCode() == 200) {
                    // dismissLoading is not called on this path; showProblems receives the data on
                    // its own.
                    getView().showProblems(response.getData());
                } else {
                    getView().dismissLoading();
                    CommonUtils.showToast(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base handling, a request error only dismisses loading and shows no
                // toast.
                getView().dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }
}
