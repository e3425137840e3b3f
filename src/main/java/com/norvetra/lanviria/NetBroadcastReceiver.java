/*
 * Reloads the app configuration when the network comes back, then restores the login session from
 * the cached user. When any network reaches CONNECTED and the AppSession singleton still has no
 * config, a strictly sequential callback chain starts: requestSession, then reloginCachedUser,
 * then loginThirdParty or loginWithPassword, then syncAccountInfo. Each step starts only from the
 * previous step's success callback. Shared state lives in AppSession (config, formhash, user, Cyan
 * SDK) and in the CacheManager entry "ACACHE_USER", which is read to log in again and rewritten
 * after a successful account sync. Any error is shown through CommonUtils.show and ends the chain.
 */
package com.norvetra.lanviria;

import com.norvetra.lanviria.common.SplashActivity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;

import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.net.b.SessionRequest;
import com.norvetra.lanviria.net.b.SessionResponse;
import com.norvetra.lanviria.net.e.FormRequest;
import com.norvetra.lanviria.net.e.FormResponse;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.common.CommonUtils;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;

/**
 * 用于接收网络变化继续获取配置初始化,并重新登录
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, final Intent intent) {
            // Walks every NetworkInfo and stops at the first CONNECTED one. An empty array or a
            // null manager does nothing. Once a config has been loaded, later broadcasts never
            // start the chain again.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] infos = cm.getAllNetworkInfo();
                for (int i = 0; i < infos.length; i++) {
                    NetworkInfo.State state = infos[i].getState();
                    if (NetworkInfo.State.CONNECTED == state) {
                        if (AppSession.getInstance().getConfig() == null) {
                            requestSession();
                        }
                        // The break keeps this to at most one request per broadcast, even when,
                        // say, Wi-Fi and mobile data are both connected.
                        break;
                    }
                }
            }
    }

    /**
     * 获取配置,成功后重新登录
     */
    private void requestSession() {
        // Issues a GET for the session config. Only a "SUCCESS" status moves on to the login step;
        // any other status or a transport failure just shows the message.
        SessionRequest sessionRequest = new SessionRequest();
        sessionRequest.setCallback(new HttpCallbacks.ResponseCallback<SessionResponse>() {
            @Override
            public void onSuccess(SessionResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    // The config is stored before the login step runs, so the null check in
                    // onReceive no longer fires on later broadcasts, even if the login that
                    // follows fails.
                    AppSession.getInstance().setConfig(response.getConfig());
                    reloginCachedUser();
                } else {
                    CommonUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailure(String error_message) {
                CommonUtils.show(error_message);
            }

            @Override
            public void onProgress(long writtenBytes, long totalBytes) {

            }
        });
        HttpClient.get(sessionRequest);
    }

    private void showReconnectDialog(final Context context, final Intent intent){
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("重连网络")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        intent.setClass(context,SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        alertDialog.show();
    }

    /**
     * Posts a bare FormRequest to check the current login. On "SUCCESS" it keeps the returned
     * formhash and shows "已登录". Any other status falls back to logging in again with the user
     * object cached under "ACACHE_USER".
     */
    private void reloginCachedUser(){
        FormRequest request = new FormRequest();
        request.setCallback(new HttpCallbacks.ResponseCallback<FormResponse>() {
            @Override
            public void onSuccess(FormResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    AppSession.getInstance().setFormhash(response.getFormhash());
                    CommonUtils.show("已登录");
                } else {
                    final User cachedUser = (User) CacheManager.get(MainApp.getInstance()).getAsObject("ACACHE_USER");
                    if (cachedUser != null) {
                        // Platform "1" or "3" takes the third-party login. Any other platform
                        // needs both usernameS and passwordS to be non-null for a password login.
                        // With no cached user, or neither condition met, nothing further happens.
                        if (cachedUser.platform != null &&
                                (cachedUser.platform.equals("3") || cachedUser.platform.equals("1"))) {
                            //重新登录
                            loginThirdParty(cachedUser);
                        } else if(cachedUser.usernameS != null && cachedUser.passwordS != null){
                            loginWithPassword(cachedUser.usernameS, cachedUser.passwordS);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error_message) {
                CommonUtils.show(error_message);
            }

            @Override
            public void onProgress(long writtenBytes, long totalBytes) {

            }
        });
        HttpClient.post(request);
    }

    private void loginThirdParty(final User cachedUser) {
        FormRequest formRequest = new FormRequest();
        // Platform "1" sends wechat_login with the unionid. Any other value, which from
        // reloginCachedUser can only be "3", sends qq_login with the token. Both variants also
        // send the username and openid.
        if (cachedUser.platform.equals("1")) {
            formRequest.addParam("action", "wechat_login", true);
            formRequest.addParam("unionid", cachedUser.unionid, true);
        } else {
            formRequest.addParam("action", "qq_login", true);
            formRequest.addParam("token", cachedUser.token, true);
        }
        formRequest.addParam("username", cachedUser.userName, true);
        formRequest.addParam("openid", cachedUser.openid, true);

        formRequest.setCallback(new HttpCallbacks.ResponseCallback<FormResponse>() {
            @Override
            public void onSuccess(FormResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    // Merges the server's user with the cached one. platform, openid and token
                    // always come from the cache, while unionid, userName, headPhotoUrl and sex
                    // are taken from the cache only when the server's value is empty, so a blank
                    // server field never wipes a known value.
                    User user = response.getUser();
                    user.platform = cachedUser.platform;
                    user.openid = cachedUser.openid;
                    user.token = cachedUser.token;
                    if (!CommonUtils.isNotEmpty(user.unionid)) {
                        user.unionid = cachedUser.unionid;
                    }
                    if (!CommonUtils.isNotEmpty(user.userName)) {
                        user.userName = cachedUser.userName;
                    }
                    if (!CommonUtils.isNotEmpty(user.headPhotoUrl)) {
                        user.headPhotoUrl = cachedUser.headPhotoUrl;
                    }
                    if (!CommonUtils.isNotEmpty(user.sex)) {
                        user.sex = cachedUser.sex;
                    }
                    syncAccountInfo(user);
                } else {
                    CommonUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailure(String error_message) {
                CommonUtils.show(error_message);
            }

            @Override
            public void onProgress(long writtenBytes, long totalBytes) {

            }
        });
        HttpClient.post(formRequest);
    }

    /**
     * Hands userId as isv_refer_id and userName as nickname to the Cyan SDK. The user is written
     * to AppSession and to the "ACACHE_USER" cache only in the SDK's success callback. If no SDK
     * instance is set, the user is neither stored nor cached.
     */
    private void syncAccountInfo(final User user){
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.isv_refer_id = user.userId;
        accountInfo.nickname = user.userName;
        if (AppSession.getInstance().getCyanSdk() != null)
            AppSession.getInstance().getCyanSdk().setAccountInfo(accountInfo,new CallBack() {
                @Override
                public void success() {
                    AppSession.getInstance().setUser(user);
                    CacheManager.get(MainApp.getInstance()).put("ACACHE_USER", user);
                }

                @Override
                public void error(CyanException exception) {
                    CommonUtils.show(exception.error_msg);
                }
            });
    }

    /**
     * Sends action "login" with lssumit "yes" and the cached credentials. A non-"SUCCESS" status
     * is ignored without any message, unlike the other steps.
     */
    private void loginWithPassword(final String username, final String password) {
        FormRequest formRequest = new FormRequest();
        formRequest.addParam("action", "login", true);
        formRequest.addParam("lssumit", "yes", true);
        formRequest.addParam("username", username, true);
        formRequest.addParam("password", password, true);

        formRequest.setCallback(new HttpCallbacks.ResponseCallback<FormResponse>() {
            @Override
            public void onSuccess(FormResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    AppSession.getInstance().setFormhash(response.getFormhash());
                    User user = response.getUser();
                    // Copies the submitted credentials onto the returned user, so that once
                    // syncAccountInfo caches it, the next reloginCachedUser can take the password
                    // path again.
                    user.usernameS = username;
                    user.passwordS = password;
                    syncAccountInfo(user);
                }
            }

            @Override
            public void onFailure(String error_message) {
                CommonUtils.show(error_message);
            }

            @Override
            public void onProgress(long writtenBytes, long totalBytes) {

            }
        });
        HttpClient.post(formRequest);
    }
}
