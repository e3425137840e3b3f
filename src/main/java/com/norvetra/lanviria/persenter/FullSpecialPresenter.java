/*
 * Loads one page of the full-special list, passing curpage and need_nums unchanged, and updates
 * the view's refresh and progress state. Each call makes one request, whose subscription is added
 * to the base disposables.
 */
package com.norvetra.lanviria.persenter;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.misc.FullSpecialContract;
import com.norvetra.lanviria.model.FullSpecialModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.disposables.Disposable;

public class FullSpecialPresenter extends BasePresenter<FullSpecialContract.FullSpecialView> implements FullSpecialContract.FullSpecialPresenter {

    @Override
    public void loadFullSpecial(int curpage, int need_nums) {
        ApiRequests.getFullSpecial(curpage, need_nums).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object observer) {
                handleResult((HttpResult) observer);
            }


            public void handleResult(HttpResult<FullSpecialModel> result) {
                // The refresh indicator is cleared first, for any code.
                getView().setRefreshing(false);
                if (result.getCode() == 200) {
                    // On 200, resetPage runs before the data is shown. hideProgress is called only
                    // on the failure and error paths.
                    getView().resetPage();
                    getView().showFullSpecial(result.getData());
                } else {
                    CommonUtils.showToast(result.getMsg());
                    getView().hideProgress();
                }
            }

            @Override
            public void onError(Throwable t) {
                // After the base handling, both the refresh indicator and the progress indicator
                // are cleared.
                super.onError(t);
                getView().setRefreshing(false);
                getView().hideProgress();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }
}
