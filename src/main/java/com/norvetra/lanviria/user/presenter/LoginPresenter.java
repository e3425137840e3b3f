/*
 * Handles account login. loadUser fills in the username saved by the last successful login, and
 * updateInfo encrypts the credentials, adds location and device details, and sends the login
 * request. A response that contains a non-empty member token saves the username and token and
 * passes the user to the view; every other outcome is reported through showName. loadUser must run
 * before updateInfo, because it caches the view in loginView, which the login callbacks use.
 */
package com.norvetra.lanviria.user.presenter;

import android.content.Context;
import android.os.Build;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.bean.UserBean;
import com.norvetra.lanviria.user.contract.UserInfoContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.AppEnv;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.log.PrefsUtil;
import com.norvetra.util.text.CryptoUtils;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<UserInfoContract.View2> implements UserInfoContract.Presenter {
    private UserInfoContract.View2 loginView;
    private Context context;
    private CacheManager preferences;
    private UserBean userBean;
    private UMShareAPI shareApi;

    public LoginPresenter(Context context, CacheManager preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void loadUser() {
        loginView = getView();

        // Gets the share API instance for the unwrapped context.
        shareApi = UMShareAPI.get(ContextUnwrapper.unwrap(context));
        // Reads the key "username" from the "UserName" preference store, defaulting to "". A
        // successful login writes to the same store and key.
        String loginName = PrefsUtil.getString(ContextUnwrapper.unwrap(context), "UserName", "username", "");
        if (CommonUtils.isNotEmpty(loginName)) {
            loginView.showAvatar(loginName);
        }
    }

    @Override
    public void saveUser(User user) {

    }


    @Override
    public void updateInfo(final String name, final String password, boolean isKeep) {
        // Both fields must be non-empty; otherwise no request is made and the view is given an
        // error message.
        if (CommonUtils.isNotEmpty(name) && CommonUtils.isNotEmpty(password)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("lssumit", "yes");
            // Both credentials go through CryptoUtils.encryptDefault before being placed in the
            // map; the raw values are not sent.
            map.put("username", CryptoUtils.encryptDefault(name));
            map.put("password", CryptoUtils.encryptDefault(password));

            // The city code, longitude and latitude are added only when another city is set;
            // otherwise these keys are left out of the request.
            if (DataModel.getInstance().getOtherCity() != null) {

                map.put("city_code", DataModel.getInstance().getOtherCity().code);
                map.put("longitude", DataModel.getInstance().getOtherCity().lng);
                map.put("latitude", DataModel.getInstance().getOtherCity().lat);
            }

            String deviceToken = MainApp.getDeviceToken();
            // The device token, phone model, OS release and app version name are sent with every
            // login request.
            map.put("device_token", deviceToken);
            map.put("phone_model", android.os.Build.MODEL);
            map.put("system_version", Build.VERSION.RELEASE);
            String versionName = CommonUtils.getVersionName(AppContext.context);
            map.put("app_version_info", versionName);

                ApiRequests.loginByAccount(map).subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        onResponse((UserBean) o);
                    }

                    public void onResponse(@NonNull UserBean user) {
                        userBean = user;

                        // Each step of the chain is null-checked, so a partial response falls
                        // through to the error message instead of throwing.
                        if (userBean != null && userBean.getData() != null
                                && userBean.getData().getMember() != null
                                && CommonUtils.isNotEmpty(userBean.getData().getMember().getToken())) {
                            // Stores the plain name, not the encrypted one, so loadUser can show
                            // it next time.
                            PrefsUtil.setString(ContextUnwrapper.unwrap(context), "UserName", "username", name);
                            AppEnv.saveToken(userBean.getData().getMember().getToken());//存储token
                            // The token is kept in two places: persistent storage and the static
                            // AppConstants.token used while the app runs.
                            AppConstants.token = userBean.getData().getMember().getToken();
                            loginView.showUserInfo(userBean);


                        } else {
                            loginView.showName("获取数据错误");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the throwable's toString text through showName.
                        loginView.showName(e.toString());
                    }
                });

        } else {
            loginView.showName("账号和密码不能为空");
        }
    }

    public void onLogout() {

    }

}
