/*
 * Signs the user in either with an account and password or through WeChat or QQ authorization via
 * the Umeng SDK, then stores the session values in DataModel and closes the screen. The password
 * path runs from onClick through checkInputs and startLogin into loginWithPassword. The
 * third-party path runs from startOauth to tokenAuthListener (which keeps the access token), then
 * userInfoAuthListener, buildUserFromInfo and loginWithThirdParty. The flag loginInProgress blocks
 * duplicate password requests, and loginSucceeded tells finish whether a success path already set
 * the result. Debug builds also show a toggle that swaps the AppConstants base URLs between two
 * server sets.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.BuildConfig;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.LoginModel;
import com.norvetra.event.bus.RxBus;
import com.norvetra.event.bus.ValueHolders;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ApiRegistry;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.text.CryptoUtils;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.log.PrefsUtil;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.log.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseMvpActivity {

    @BindView(R.id.title_bar_login_return)
    ImageView mIvBack;
    @BindView(R.id.title_bar_login_title)
    TextView mTvTitle;
    @BindView(R.id.title_bar_action_login_text)
    TextView mTvTitleRight;
    @BindView(R.id.login_telephone_number_et)
    EditText usernameET;
    @BindView(R.id.login_telephone_code_et)
    EditText passwordET;
    @BindView(R.id.login_passward_iv)
    ImageView login_passward_iv;
    @BindView(R.id.login_button_tv)
    TextView loginBT;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.login_switching_tv)
    TextView mTvSwitchInterface;

    private CacheManager userCache;
    private Context appContext;
    private UMShareAPI shareApi;
    /**
     * startLogin sets loginInProgress, and the password request's success, failure and error
     * handlers each clear it. Every success path sets loginSucceeded just before finish so that
     * finish keeps the result Intent already set.
     */
    private boolean loginInProgress, loginSucceeded = false;
    /**
     * loginPlatform is "1" for WeChat and any other value means QQ. accessToken is filled by
     * tokenAuthListener and read later by buildUserFromInfo, but only on the QQ branch.
     */
    private String username, password, loginPlatform, accessToken;
    /**
     * Set by loginWithThirdParty before the request and read in its response handler, so the
     * FlagHolder event is posted only after a QQ login.
     */
    private String loginType;

    /**
     * Sleeps 500 ms on a background thread, then closes the activity. goToFastLogin uses it so the
     * SMS login screen is started before this one goes away. An interrupt only prints the trace,
     * and the activity still finishes.
     */
    class DelayedFinishThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.currentThread();
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LoginActivity.this.finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // Views are prepared first, then initFields fills the username box from saved preferences.
        initViews();
        initFields();
    }

    private void initViews() {

        showTitleBar(false, null);
        mTvTitle.setText(R.string.user_pwd_login);
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText(R.string.register);

        CommonUtils.setButtonBackground(this, loginBT, R.drawable.bg_material_button_green);

        // Glide loads the background drawable as a bitmap scaled to the screen's width and height
        // and center-cropped. The bitmap is placed into mIvBg only when the load completes.
        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.drawable.login_bg)).asBitmap().centerCrop().approximate()
                .into(new com.bumptech.glide.request.target.SimpleTarget(CommonUtils.getScreenWidth(this),
                        CommonUtils.getScreenHeight(this)) {
                    @Override
                    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation animation) {
                        mIvBg.setImageBitmap((Bitmap) resource);
                    }
                });


        // Only debug builds make the server toggle visible here.
        if ("debug".equals(BuildConfig.BUILD_TYPE)) {
            mTvSwitchInterface.setVisibility(View.VISIBLE);
        }

        mTvSwitchInterface.setOnClickListener(v -> {
            // 在测试服务器与正式服务器之间切换
            if (AppConstants.appApiUrl.contains("api")) {
                AppConstants.appApiUrl = "http://bbs.anglers.example/app/";
                AppConstants.appH5Url = "http://bbs.anglers.example/h5/";
                AppConstants.mallMobileUrl = "https://test.tackleshop.example/mobile/";
                AppConstants.mallWapUrl = "https://test.tackleshop.example/wap/";
                mTvSwitchInterface.setText("点击切换到正式服务器\n切换成功后，请重新刷新数据");
                ApiRegistry.switchEnvironment(true);
                CommonUtils.showToast("已经切换到测试服务器");
            } else if (AppConstants.appApiUrl.contains("bbs")) {
                AppConstants.appApiUrl = "https://api.anglers.example/app/";
                AppConstants.appH5Url = "https://api.anglers.example/h5/";
                AppConstants.mallMobileUrl = "https://www.tackleshop.example/mobile/";
                AppConstants.mallWapUrl = "https://www.tackleshop.example/wap/";
                mTvSwitchInterface.setText("点击切换到测试服务器\n切换成功后，请重新刷新数据");
                ApiRegistry.switchEnvironment(false);
                CommonUtils.showToast("已经切换到正式服务器");
            }
        });
    }

    private void initFields() {

        appContext = AppContext.application;
        shareApi = UMShareAPI.get(ContextUnwrapper.unwrapContext(this));
        userCache = CacheManager.getInstance(AppContext.application);

        // Reads the username that loginWithPassword saves after a successful login, so a returning
        // user finds the account field already filled.
        String usernameStr = PrefsUtil.getString(ContextUnwrapper.unwrapContext(this), "UserName", "username", "");
        if (CommonUtils.isNotEmpty(usernameStr)) {
            usernameET.setText(usernameStr);
        }
    }

    @OnClick({R.id.title_bar_login_return, R.id.title_bar_action_login_text,
            R.id.login_find, R.id.login_button_tv, R.id.login_passward_iv,
            R.id.login_wechat, R.id.login_qq, R.id.login_fast})
    public void onClick(View v) {
        // Every id handled here is wired to this method by LoginActivity_ViewBinding.
        switch (v.getId()) {

            case R.id.login_find://找回密码
                Intent intent = new Intent(LoginActivity.this, RegActivity.class);
                intent.putExtra("ForgetFlag", true);
                // Request code 108 makes onActivityResult show the password-changed toast when
                // this screen returns RESULT_OK.
                startActivityForResult(intent, 108);
                break;

            case R.id.title_bar_action_login_text:
                MobclickAgent.onEvent(ContextUnwrapper.unwrapContext(this), "register");
                startActivityForResult(new Intent(LoginActivity.this, RegActivity.class), 102);//跳转至注册页面
                break;

            case R.id.login_button_tv:
                // The dialog and the disabled button stay up for the whole request. If validation
                // fails, both are undone in this branch. Otherwise the handlers in
                // loginWithPassword undo them.
                DialogHelper.showLoadingNotCancelable(this);
                loginBT.setClickable(false);
                MobclickAgent.onEvent(ContextUnwrapper.unwrapContext(this), "login_phone");
                if (checkInputs()) {
                    startLogin();
                } else {
                    DialogHelper.dismissLoading();
                    loginBT.setClickable(true);
                }
                break;

            case R.id.title_bar_login_return:
                hideKeyboard();
                finish();
                break;

            case R.id.login_passward_iv:
                // Only the plain-text HideReturns state switches back to masking. Any other
                // method, including the initial password mask, switches to plain text, so the
                // first tap reveals the password.
                if (passwordET.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    login_passward_iv.setImageResource(R.drawable.password_nosee);
                } else {
                    passwordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    login_passward_iv.setImageResource(R.drawable.password_see);
                }
                break;

            case R.id.login_wechat://微信登录
                MobclickAgent.onEvent(ContextUnwrapper.unwrapContext(this), "login_wechat");
                // startOauth treats "1" as WeChat and every other value, such as "3" below, as QQ.
                startOauth("1");
                break;

            case R.id.login_qq://qq
                MobclickAgent.onEvent(ContextUnwrapper.unwrapContext(this), "login_qq");
                startOauth("3");
                break;

            case R.id.login_fast://快速登录
                goToFastLogin();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log("LoginActivity", "onActivityResult()");
        // Forwards every result to the Umeng API, which the auth listeners below depend on to
        // receive callbacks.
        shareApi.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored. Code 108 only shows a toast and 113 just
        // closes. Any other code, for example 102 from registration or 107 from goToRegister,
        // counts as a completed login.
        if (resultCode == RESULT_OK) {
            if (requestCode == 108) {
                CommonUtils.showToast("密码修改成功");
            } else if (requestCode == 113) {
                finish();
            } else {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                loginSucceeded = true;
                finish();
            }
        }
    }

    private void onLoginSuccess(User user) {
        CommonUtils.showToast("登录成功");
        DataModel.getInstance().setUser(user);
        userCache.put("ACACHE_USER", user);

        Intent data = new Intent();
        data.putExtra("user", user);
        setResult(RESULT_OK, data);
        loginSucceeded = true;
        finish();
    }

    @Override
    public void finish() {
        // A success path has already set its own result Intent. Otherwise RESULT_OK is still
        // reported but without data, so callers receive RESULT_OK either way.
        if (!loginSucceeded) {
            setResult(RESULT_OK, null);
        }
        super.finish();
    }

    /**
     * 去快速登录界面
     */
    private void goToFastLogin() {
        startActivity(new Intent(this, SmSLoginActivity.class));
        // The activity closes half a second later on DelayedFinishThread.
        new DelayedFinishThread().start();
    }

    // 普通登录
    private void startLogin() {
        // A second tap while a request is pending does nothing. Both fields are encrypted with
        // CryptoUtils.encryptDefault before sending, and false marks this as an ordinary login.
        if (!loginInProgress) {
            loginInProgress = true;
            username = usernameET.getText().toString();
            password = passwordET.getText().toString();
            loginWithPassword(CryptoUtils.encryptDefault(username), CryptoUtils.encryptDefault(password), false);
        }
    }

    /**
     * 第三方登录请求
     */
    private void loginWithThirdParty(User user) {
        // For WeChat the request carries unionid. For QQ it carries token and connect_type 1. Both
        // send first, openid, avatar and username, each only when set. addSign runs after every
        // field is in place.
        Map<String, Object> params = new HashMap<>();
        LogUtil.log("LoginActivity", "loginNet(user)");
        if (user.platform.equals("1")) {
            loginType = "wechat_login";
            if (!TextUtils.isEmpty(user.unionid)) {
                params.put("unionid", user.unionid);
            }
        } else {
            loginType = "qq_login";
            if (!TextUtils.isEmpty(user.token)) {
                params.put("token", user.token);
            }
            params.put("connect_type", 1);
        }
        if (user.first_register) {
            params.put("first", "yes");
        }
        if (!TextUtils.isEmpty(user.openid)) {
            params.put("openid", user.openid);
        }
        if (!TextUtils.isEmpty(user.headPhotoUrl)) {
            params.put("avatar", user.headPhotoUrl);
        }
        if (!TextUtils.isEmpty(user.userName)) {
            params.put("username", user.userName);
        }
        CommonUtils.addSign(params);

        // Unlike the password request, this subscription is not added to the disposables
        // container.
        ApiRequests.loginByThird(params).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(@NonNull HttpResult<LoginModel> result) {
                // The server message is shown for every response, whatever its code.
                CommonUtils.showToast(result.getMsg());
                // Appending "" turns the code into a string, so either a numeric or a text 200
                // matches.
                if ("200".equals(result.getCode() + "")) {
                    // A "register" reply opens the QQ registration screen with the same params for
                    // either platform, and this screen stays open. Any other type is treated as a
                    // finished login.
                    if ("register".equals(result.getData().getType())) {
                        SkipHelper.openQQRegister(LoginActivity.this, (HashMap) params);
                    } else {
                        Log.e("getUser", "onSuccess: ||||");
                        User _user = new User();
                        // Only the authkey is put on the new User. The same authkey is stored as
                        // the keyword and the formhash as the location.
                        _user.authkey = result.getData().getAuthkey();
                        DataModel.getInstance().setUser(_user);
                        DataModel.getInstance().setKeyword(result.getData().getAuthkey());
                        DataModel.getInstance().setLocation(result.getData().getFormhash());
                        if ("qq_login".equals(loginType)) {
                            RxBus.getInstance().post(new ValueHolders.FlagHolder(true));
                        }

                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        loginSucceeded = true;
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 跳转至注册界面
     */
    private void goToRegister(User netUser) {
        Intent intent = new Intent(this, RegActivity.class);
        intent.putExtra("user", netUser);
        startActivityForResult(intent, 107);
    }

    /**
     * 登录
     *
     * @param username      用户名
     * @param password      密码
     * @param isAfterBackup 是否注册后登录
     */

    private void loginWithPassword(String username, String password, final boolean isAfterBackup) {


        // username and password arrive already encrypted by startLogin, and addSign is applied
        // after both are present.
        HashMap<String, Object> params = new HashMap<>();
        LogUtil.log("LoginActivity", "loginNet()--isRegister:" + isAfterBackup);
        params.put("username", username);
        params.put("password", password);
        CommonUtils.addSign(params);

        ApiRequests.loginByPhone(params).subscribe(new ErrorHandlingSubscriber() {


            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                super.onSubscribe(disposable);
                // Adds the subscription to the inherited disposables container.
                disposables.add(disposable);
            }

            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(@NonNull HttpResult<LoginModel> result) {
                DialogHelper.dismissLoading();
                if ("200".equals(result.getCode() + "")) {
                    loginBT.setClickable(true);
                    // Saves the unencrypted text from the field, not the encrypted parameter,
                    // which initFields later reads back.
                    PrefsUtil.setString(ContextUnwrapper.unwrapContext(LoginActivity.this), "UserName", "username", usernameET.getText().toString());
                    User user = new User();
                    // Only the uid is set, so the logged userName is still empty at this point.
                    user.userId = result.getData().getUid();
                    Log.e("User", "onNext:" + "   user.userId:" + user.userId + "--- user.userName:" + user.userName);
                    DataModel.getInstance().setUser(user);
                    DataModel.getInstance().setKeyword(result.getData().getAuthkey());
                    DataModel.getInstance().setLocation(result.getData().getFormhash());
                    // The isAfterBackup flag is passed through to DataModel as the loading state.
                    DataModel.getInstance().setLoading(isAfterBackup);
                    loginInProgress = false;
                    CommonUtils.showToast(result.getMsg());

                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    loginSucceeded = true;
                    finish();
                } else {
                    // On a non-200 reply the button and the in-progress flag are reset so the user
                    // can try again, and the server message is shown as a long toast.
                    loginBT.setClickable(true);
                    loginInProgress = false;
                    Toast toast = Toast.makeText(AppContext.application, result.getMsg(), Toast.LENGTH_LONG);
                    toast.show();
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.log("LoginActivity", "onFailure:" + t);
                // A network or parse error resets the same dialog, button and flag state as a
                // rejected login.
                DialogHelper.dismissLoading();
                loginBT.setClickable(true);
                loginInProgress = false;
            }
        });
    }

    /**
     * 登录按钮点击时的输入效验
     *
     * @return 是否输入无误
     */
    private boolean checkInputs() {
        boolean inputRight = false;
        String passwordStr = passwordET.getText().toString();
        // The account is checked first, so when both fields are empty only the account toast
        // appears. The password is checked only for emptiness.
        if (checkUsername()) {
            if (passwordStr.length() == 0) {
                CommonUtils.showToast("登录密码不能为空");
            } else {
                inputRight = true;
            }
        }
        return inputRight;
    }

    /**
     * 登录输入的是用户名
     *
     * @return 是否输入无误
     */
    private boolean checkUsername() {
        boolean inputRight = true;
        // Only length is checked, so whitespace counts as a valid account.
        if (usernameET.getText().toString().length() == 0) {
            CommonUtils.showToast("帐号不能为空");
            inputRight = false;
        }
        return inputRight;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // If no view has focus there is no window token to use, and nothing is hidden.
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 开始授权
     */
    private void startOauth(String platform) {

        // Kept for buildUserFromInfo, which runs later in a separate callback and needs to know
        // which fields to read.
        this.loginPlatform = platform;
        SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;
        UMShareConfig config = new UMShareConfig();

        if (loginPlatform.equals("1")) {
            shareMedia = SHARE_MEDIA.WEIXIN;
            // WeChat asks for authorization again when fetching the profile, while QQ does not.
            // The config must be set before doOauthVerify starts.
            config.isNeedAuthOnGetUserInfo(true);
        } else {
            shareMedia = SHARE_MEDIA.QQ;
            config.isNeedAuthOnGetUserInfo(false);
        }

        shareApi.setShareConfig(config);

        if (shareApi.isInstall(this, shareMedia)) {
            shareApi.doOauthVerify(this, shareMedia, tokenAuthListener);
        } else {
            // If the client app is not installed, the flow stops here with a toast.
            CommonUtils.showToast("未安装应用");
        }

    }

    private UMAuthListener tokenAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            Log.e("umGetInfoListener", "onComplete:" + map.size());

            // The token may be absent from the map, in which case it is null. buildUserFromInfo
            // then sends no token for QQ.
            accessToken = map.get("access_token");
            shareApi.getPlatformInfo(LoginActivity.this, share_media, userInfoAuthListener);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            // Errors and cancellations are only logged, so the login flow ends without any message
            // to the user.
            Log.e("umGetInfoListener", "onError:" + throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

            Log.e("umGetInfoListener", "onCancel:" + i);
        }
    };

    private UMAuthListener userInfoAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.e("umGetInfoListener", "onComplete:" + map.size()
            );
            // The profile map from the second Umeng call becomes the input of the third-party
            // login.
            buildUserFromInfo(map);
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
     * 根据获取到的信息构建对象
     */
    private void buildUserFromInfo(Map<String, String> info) {
        // A null map ends the flow. Name, avatar URL and gender are read the same way for both
        // platforms. WeChat adds openid and unionid. QQ uses its uid as openid and attaches the
        // saved access token only when it is non-empty.
        if (info != null) {
            User tempUser = new User();
            tempUser.platform = loginPlatform;
            tempUser.userName = info.get("name");
            tempUser.headPhotoUrl = info.get("iconurl");
            tempUser.sex = info.get("gender");
            if (loginPlatform.equals("1")) {
                tempUser.openid = info.get("openid");
                tempUser.unionid = info.get("unionid");
            } else {
                tempUser.openid = info.get("uid");
                if (CommonUtils.isNotEmpty(accessToken)) {
                    tempUser.token = accessToken;
                }
            }

            loginWithThirdParty(tempUser);
        }
    }
}
