/*
 * Handles a username change and the refresh of the stored user. On code 200, changeName toasts
 * success and calls cancelChange. cancelChange reloads the current user info, dismisses the view's
 * progress dialog, stores the rebuilt user in DataModel and the cache, and calls onNameChanged.
 * The progress dialog therefore stays open until that reload ends, while a failed change dismisses
 * it at once. saveName separately requests getUserCount and passes the data to showChangeResult
 * only on code 200.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.ChangeNameBean;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.bean.UserInfo;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.contract.ChangeNameContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.CacheManager;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class UserProfilePresenter extends BasePresenter<ChangeNameContract.View2> implements ChangeNameContract.Presenter {

    private Activity activity;

    public UserProfilePresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void saveName() {
        ApiRequests.getUserCount().subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(@NonNull Object o) {
                handleResult((ChangeNameBean) o);
            }

            public void handleResult(@NonNull ChangeNameBean changeNameBean) {
                // With no else branch and no onError override, any result other than a 200 leaves
                // the view as it was.
                if ("200".equals("" + changeNameBean.getCode())) {
                    getView().showChangeResult(changeNameBean.getData());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    @Override
    public void cancelChange() {
        ApiRequests.getCurrentUserInfo().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleUserInfo((UserInfo) o);
            }

            public void handleUserInfo(@NonNull UserInfo userInfo) {
                // The dialog is dismissed first, so it closes whatever the code.
                getView().getProgressDialog().dismiss();
                if (200 == userInfo.getCode()) {
                    User user = userInfo.parseToUser();
                    // usernameS and passwordS are copied from the user already in DataModel, which
                    // must not be null here.
                    user.usernameS = DataModel.getInstance().getUser().usernameS;
                    user.passwordS = DataModel.getInstance().getUser().passwordS;
                    DataModel.getInstance().setUser(user);
                    // The user is also written to the local cache under "ACACHE_USER", which keeps
                    // the cache in step with DataModel.
                    CacheManager.getInstance(AppContext.application).put("ACACHE_USER", user);
                    getView().onNameChanged();
                } else {
                    CommonUtils.showToast(userInfo.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getProgressDialog().dismiss();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    @Override
    public void changeName(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", name);
        ApiRequests.changeUsername(map).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(@NonNull HttpResult httpResult) {
                // The code is compared as a string, so a numeric 200 matches.
                if (("" + httpResult.getCode()).equals("200")) {
                    CommonUtils.showToast("修改成功");
                    // The dialog stays open here; the reload in cancelChange dismisses it.
                    cancelChange();
                } else {
                    getView().getProgressDialog().dismiss();
                    CommonUtils.showToast(httpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors close the dialog after the base handling.
                super.onError(e);
                getView().getProgressDialog().dismiss();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }
        });
    }


}
