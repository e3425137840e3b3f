/*
 * Drives a login screen with account, SMS, WeChat and QQ options. bindViews must run first: it
 * wires the four views to onClick and fetches the UMShareAPI instance that startOauth and
 * onActivityResult use. Account and SMS logins start other activities with request code 102, and
 * their results come back in onActivityResult. Third-party logins go startOauth, then authListener
 * (which keeps the access token), then userInfoListener, handleUmengInfo and loginWithServer. That
 * last step either opens registration or stores the user in DataModel and finishes with RESULT_OK.
 * The platform, accessToken and loginSuccess fields carry state between these callbacks.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.bean.UserShareBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.LoginModel;
import com.norvetra.lanviria.user.LoginActivity;
import com.norvetra.lanviria.user.RegActivity;
import com.norvetra.lanviria.user.SmSLoginActivity;
import com.norvetra.lanviria.user.contract.UserShareContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.bus.ValueHolders;
import com.norvetra.event.bus.RxBus;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.widget.NormalProgressDialog;
import com.norvetra.util.log.LogUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class DefaultLoginPresenter extends BasePresenter<UserShareContract.View2> implements View.OnClickListener, UserShareContract.Presenter {

    private static final String TAG = "DefaultLoginPresenter";
    /**
     * One request code is shared by LoginActivity and SmSLoginActivity, so onActivityResult treats
     * both the same way.
     */
    private static final int REQUEST_CODE_LOGIN = 102;
    /**
     * Set by startOauth: "1" means WeChat, any other value is treated as QQ. handleUmengInfo and
     * loginWithServer read it later, so a new OAuth attempt overwrites it.
     */
    private String platform;
    /**
     * Set in loginWithServer. Checked again in its onNext to decide whether to post the RxBus
     * flag.
     */
    private String loginType;
    private UMShareAPI shareApi;
    private final Activity activity;
    /**
     * Set in onActivityResult and after a successful server login. onFinish reads it.
     */
    private boolean loginSuccess;//登录是否成功

    public DefaultLoginPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindViews() {
        getView().getMultipleStatusView().showContent();
        getView().getAccountLoginView().setOnClickListener(this);
        getView().getSmsLoginView().setOnClickListener(this);
        getView().getQqLoginView().setOnClickListener(this);
        getView().getWechatLoginView().setOnClickListener(this);
        // shareApi stays null until this runs, and both startOauth and onActivityResult
        // dereference it.
        shareApi = UMShareAPI.get(ContextUnwrapper.unwrapContext(activity));
    }

    @Override
    public void onConfirm() {

    }
    @Override
    public void shareDone(UserShareBean.DataBean dataBean) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Log.e(TAG, "onActivityResult: " + requestCode);
            // Every result is forwarded to UMShareAPI before this class checks its own request
            // codes.
            shareApi.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK results act. 108 shows a toast, 102 passes RESULT_OK up and
                // finishes, and 113 just finishes. Any other code does nothing beyond the
                // forwarding above.
                if (requestCode == 108) {
                    Log.e(TAG, "onActivityResult: REQUEST_CODE_CHANGE_PASSWORD" );
                    CommonUtils.showToast("密码修改成功");
                } else if (requestCode == REQUEST_CODE_LOGIN) {
                    // A null data Intent still finishes with RESULT_OK here, but loginSuccess
                    // stays false. onFinish then sets RESULT_OK again, this time with null data.
                    loginSuccess =  data != null;
                    Intent intent = new Intent();
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }else if (requestCode==113){
                    activity.finish();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            BugtagsReporter.reportException(ex);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.default_login_wechat:
                // The platform codes passed here are the ones startOauth and handleUmengInfo
                // compare against "1".
                startOauth("1");
                break;
            case R.id.default_login_qq:
                startOauth("3");
                break;
            case R.id.sms_login_tv:
                Intent smsIntent = new Intent(activity, SmSLoginActivity.class);
                activity.startActivityForResult(smsIntent, REQUEST_CODE_LOGIN);
                break;
            case R.id.account_login_tv:
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                activity.startActivityForResult(loginIntent, REQUEST_CODE_LOGIN);
                break;
            default:
                break;
        }
    }


    /**
     * First stage of a third-party login. On success it keeps the token and asks for the user
     * profile through userInfoListener. Each outcome hides the loading dialog that startOauth
     * showed.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            accessToken = map.get("access_token");
            Log.e("umAuthListener", "onComplete");
            NormalProgressDialog.hideLoading(activity);
            // The dialog is already hidden at this point, so no loading indicator shows during the
            // profile fetch and the server login.
            UMShareAPI.get(activity).getPlatformInfo(activity, share_media, userInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.e("umAuthListener", "onError:" + throwable.toString());
            NormalProgressDialog.hideLoading(activity);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.e("umAuthListener", "onCancel:" + i);
            NormalProgressDialog.hideLoading(activity);
        }
    };

    /**
     * Second stage: the profile map goes to handleUmengInfo. Errors and cancels are only logged,
     * so the user stays on this screen.
     */
    private UMAuthListener userInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.e("umGetInfoListener", "onComplete:" + i);
            handleUmengInfo(map);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.e("umGetInfoListener", "onError:" + throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.e("umGetInfoListener", "onCancel:" + i);
        }
    };
    /**
     * Written by authListener. handleUmengInfo reads it only on the non-WeChat branch.
     */
    private String accessToken;

    /**
     * Builds a User from the profile map; a null map ends the flow without a message. WeChat ("1")
     * keeps openid and unionid. Any other platform keeps openid, plus the stored access token when
     * it is non-empty.
     */
    private void handleUmengInfo(Map<String, String> map) {
        if (map != null) {
            User user = new User();
            user.platform = platform;
            user.userName = map.get("name");
            user.headPhotoUrl = map.get("iconurl");
            user.sex = map.get("gender");
            if (platform.equals("1")) {
                user.openid = map.get("openid");
                user.unionid = map.get("unionid");
            } else {
                user.openid = map.get("openid");
                if (CommonUtils.isNotEmpty(accessToken)) {
                    user.token = accessToken;
                }
            }
            LogUtil.debug("returnData:" + map.size());
            loginWithServer(user);
        }
    }

    private void loginWithServer(User user) {
        final HashMap<String, Object> params = new HashMap<>();
        // WeChat sends unionid under loginType wechat_login_new. Other platforms send token and
        // connect_type 1 under qq_login_new. Empty strings are left out rather than sent blank.
        if (user.platform.equals("1")) {
            loginType = "wechat_login_new";
            if (!TextUtils.isEmpty(user.unionid)) {
                params.put("unionid", user.unionid);
            }
        } else {
            loginType = "qq_login_new";
            if (!TextUtils.isEmpty(user.token)) {
                params.put("token", user.token);
            }
            params.put("connect_type", 1);
        }
        if (user.first_register) {
            params.put("first", "yes");
        }
        if (!TextUtils.isEmpty(user.userName)) {
            params.put("username", user.userName);
        }
        if (!TextUtils.isEmpty(user.openid)) {
            params.put("openid", user.openid);
        }
        if (!TextUtils.isEmpty(user.headPhotoUrl)) {
            params.put("avatar", user.headPhotoUrl);
        }
        // Coordinates come from DataModel's other city and are omitted when it is null.
        if (DataModel.getInstance().getOtherCity() != null) {
            params.put("longitude", DataModel.getInstance().getOtherCity().lng);
            params.put("latitude", DataModel.getInstance().getOtherCity().lat);
        }

        CommonUtils.prepareParams(params);

        ApiRequests.loginByThird(params).subscribe(new ErrorHandlingSubscriber<HttpResult<LoginModel>>() {
            @Override
            public void onNext(@NonNull HttpResult<LoginModel> loginModel) {
                CommonUtils.printMessage(loginModel.getMsg());
                Log.d("QQ_WECHAT", "result:" + loginModel.getStatus() + ":" + loginModel.getMsg());
                // The code is compared as a string, as in the other presenters. A non-200 code
                // only logs and prints the message; the screen stays open.
                if ("200".equals(loginModel.getCode() + "")) {
                    if ("register".equals(loginModel.getData().getType())) {
                        // For a "register" result, the same params map sent to the server goes to
                        // the registration screen, and this activity is not finished.
                        SkipHelper.openQQRegister(activity, params);
                    } else {
                        User user = new User();
                        user.userId = loginModel.getData().getUid();
                        user.userName = loginModel.getData().getUsername();
                        user.authkey = loginModel.getData().getAuthkey();
                        // The authkey is stored both on the User and through setKeyword; formhash
                        // goes to setLocation.
                        DataModel.getInstance().setUser(user);
                        DataModel.getInstance().setKeyword(loginModel.getData().getAuthkey());
                        DataModel.getInstance().setLocation(loginModel.getData().getFormhash());
                        DataModel.getInstance().setRefreshing(true);

                        // Only a QQ login posts FlagHolder(true) on RxBus.
                        if ("qq_login_new".equals(loginType)) {
                            RxBus.getInstance().post(new ValueHolders.FlagHolder(true));
                        }

                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_OK, intent);
                        // Set before finish so that onFinish leaves the result already set here
                        // unchanged.
                        loginSuccess = true;
                        activity.finish();
                    }
                }

            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Unlike the other subscribers in these presenters, this Disposable goes to the
                // base onSubscribe and is not added to disposables.
                super.onSubscribe(disposable);
            }
        });


    }

    private void gotoRegister(User user) {
        Intent intent = new Intent(activity, RegActivity.class);
        intent.putExtra("user", user);
        activity.startActivityForResult(intent, 107);
    }

    /**
     * Shows the loading dialog and records the platform. "1" picks WEIXIN with auth on
     * get-user-info; anything else picks QQ without it. The config is applied before the OAuth
     * starts.
     */
    private void startOauth(String platform) {
        NormalProgressDialog.showLoading(activity, "正在登录...", false);
        this.platform = platform;
        SHARE_MEDIA type;
        SHARE_MEDIA temp = SHARE_MEDIA.QQ;
        UMShareConfig config = new UMShareConfig();
        if (this.platform.equals("1")) {
            temp = SHARE_MEDIA.WEIXIN;
            config.isNeedAuthOnGetUserInfo(true);
        } else {
            temp = SHARE_MEDIA.QQ;
            config.isNeedAuthOnGetUserInfo(false);
        }
        type = temp;
        UMShareAPI.get(activity).setShareConfig(config);
        // If the app for the chosen platform is not installed, a toast appears, the dialog is
        // hidden and no OAuth starts.
        if (shareApi.isInstall(activity, type)) {
            UMShareAPI.get(activity).doOauthVerify(activity, type, authListener);
        } else {
            CommonUtils.showToast("未安装应用");
            NormalProgressDialog.hideLoading(activity);
        }
    }

    /**
     * Hides the dialog only while the activity is not already finishing. If no login succeeded, it
     * sets RESULT_OK with null data. So the caller gets RESULT_OK either way, and a successful
     * login is the case that carries a non-null Intent.
     */
    @Override
    public void onFinish() {
        if (activity != null && !activity.isFinishing()) {
            NormalProgressDialog.hideLoading(activity);
        }
        Log.e(TAG, "finish:  isLoginSuccessFlag" + loginSuccess);
        if (!loginSuccess) {
            activity.setResult(Activity.RESULT_OK, null);
        }
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();

    }


}
