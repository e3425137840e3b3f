/*
 * Runs a login screen where the user enters a phone number, requests an SMS code and signs in with
 * it, or signs in through WeChat or QQ via the Umeng share API and then the app server. On the SMS
 * path, requestSmsCode starts a 60-tick countdown and then sendSmsCode. The login button runs
 * isCodeInputValid and then loginWithSmsCode. The third-party path runs authorizeThirdParty,
 * authListener, userInfoListener, onUserInfoReceived and then loginWithThirdParty, with loginType
 * and accessToken carried between these callbacks as fields. Each success path stores the user in
 * DataModel, sets loginSucceeded and finishes with RESULT_OK.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.LoginModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.bus.RxBus;
import com.norvetra.event.bus.ValueHolders;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.ui.DialogConfig;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.widget.NormalProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.norvetra.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SmSLoginActivity extends BaseMvpActivity {
    private static final String TAG = "SmsLoginActivity";

    private Thread pendingThread;
    private CacheManager userCache;

    /**
     * Holds "1" for WeChat or "3" for QQ. authorizeThirdParty sets it, and onUserInfoReceived
     * reads it later when the platform's profile arrives.
     */
    private String loginType;//第三方登陆类型
    private UMShareAPI shareApi;
    /**
     * Filled from the "access_token" entry of the OAuth result in authListener. Only the QQ branch
     * of onUserInfoReceived copies it onto the User.
     */
    private String accessToken;
    private boolean codeSent = false;//验证码是否发送成功
    /**
     * Starts at 0 and is set to 60 by requestSmsCode. It counts down to 1 and stays there after
     * the timer ends. The phone-number watcher ignores edits while it is above 1.
     */
    int countdown;//验证码倒计时
    boolean counting = false;//是否正在倒计时
    /**
     * Set just before finish() on each success path, so the overridden finish() keeps the result
     * intent already set instead of replacing it.
     */
    private boolean loginSucceeded = false;

    @BindView(R.id.base_title_bar)
    RelativeLayout baseTitleBar;
    @BindView(R.id.login_telephone_number_et)
    EditTextPlus loginTelephoneNumberEt;
    @BindView(R.id.login_code_tv)
    TextView loginCodeTv;
    @BindView(R.id.login_telephone_code_et)
    EditTextPlus loginTelephoneCodeEt;
    @BindView(R.id.login_button_tv)
    TextView loginButtonTv;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.login_wechat)
    ImageView loginWechat;
    @BindView(R.id.login_other)
    TextView loginOther;
    @BindView(R.id.title_bar_collecttion)
    ImageView titleBarCollecttion; /*收藏*/
    @BindView(R.id.title_bar_share)
    ImageView titleBarShare; /*分享*/
    @BindView(R.id.title_cart_count)
    TextView titleCartCount;/** 购物车数量 */
    @BindView(R.id.title_bar_login_title)
    TextView titleBarLoginTitle;/** 标题 */
    @BindView(R.id.title_bar_login_return)
    ImageView titleBarLoginReturn; /*返回*/
    @BindView(R.id.title_bar_action_login_text)
    TextView titleBarActionLoginText;  /*注册*/
    @BindView(R.id.title_Refresh)
    ImageView titleRefresh;
    @BindView(R.id.author_only)
    ImageView authorOnly; /*只看楼主*/
    @BindView(R.id.login_fast)
    TextView loginFast;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;

    /**
     * Set by loginWithThirdParty to "wechat_login_new" or "qq_login_new". Only the QQ value makes
     * a successful third-party login post a FlagHolder on RxBus.
     */
    private String loginEvent;

    /**
     * Handle to the one-second countdown. It is disposed when the countdown reaches its end, when
     * the server rejects the SMS request, and in onDestroy.
     */
    Disposable countdownDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_sms_login;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        LogUtil.debug(TAG, "initEventAndData()");
        // Falls back to a direct view lookup if the bound field is still null when this runs.
        if (loginButtonTv == null) {
            loginButtonTv = (TextView) findViewById(R.id.login_button_tv);
        }

        // Replaces the default title bar content with the login title and shows the register
        // action, whose click opens RegActivity.
        showTitleBar(false, "");
        titleBarLoginTitle.setText("快捷登录");
        titleBarActionLoginText.setVisibility(View.VISIBLE);
        titleBarActionLoginText.setText("注册");

        // Decodes the background at screen size with center crop and approximate downsampling.
        // When the bitmap is ready, it is set directly on mIvBg.
        com.bumptech.glide.Glide.with(this).load(R.drawable.login_bg)
                .asBitmap()
                .centerCrop()
                .approximate()
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(CommonUtils.getScreenWidth(this), CommonUtils.getScreenHeight(this)) {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                mIvBg.setImageBitmap(resource);
            }
        });

        // Both are needed later: userCache by completeLogin, and shareApi by the install check in
        // authorizeThirdParty and by onActivityResult.
        userCache = CacheManager.get(AppContext.application);
        shareApi = UMShareAPI.get(ContextUnwrapper.unwrapContext(this));

        loginTelephoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While a countdown is running (countdown from 2 to 60), edits must not re-enable
                // the code button. After the countdown ends, countdown rests at 1, so this check
                // passes again.
                if (countdown > 1) {
                    return ;
                }

                // The code button is enabled only at exactly 11 characters; 10 or 12 digits
                // disable it. The full format check happens in requestSmsCode.
                setCodeButtonEnabled(s.length() == 11);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Toggles both the clickability and the look of the code button. Enabled uses the primary text
     * colour on the green shape; disabled uses white text on the gray shape.
     */
    private void setCodeButtonEnabled(boolean enabled) {
        if (enabled) {
            loginCodeTv.setEnabled(true);
            loginCodeTv.setTextColor(getResources().getColor(R.color.primary));
            loginCodeTv.setBackgroundResource(R.drawable.bg_shape_sms_green);
        } else {
            loginCodeTv.setEnabled(false);
            loginCodeTv.setTextColor(getResources().getColor(R.color.white));
            loginCodeTv.setBackgroundResource(R.drawable.bg_shape_sms_gray);
        }
    }


    /**
     * Dispatches all bound clicks. QQ passes "3" and WeChat passes "1" to authorizeThirdParty
     * after logging an analytics event. Register starts RegActivity under request 102, whose
     * RESULT_OK finishes this screen through onActivityResult.
     */
    @OnClick({R.id.login_button_tv, R.id.login_qq, R.id.login_wechat, R.id.login_code_tv, R.id.title_bar_login_return, R.id.title_bar_action_login_text, R.id.login_fast})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_qq:
                MobclickAgent.onEvent(ContextUnwrapper.unwrapContext(SmSLoginActivity.this), "login_qq");
                authorizeThirdParty("3");
                break;
            case R.id.login_wechat:
                MobclickAgent.onEvent(ContextUnwrapper.unwrapContext(SmSLoginActivity.this), "login_wechat");
                authorizeThirdParty("1");
                break;
            case R.id.title_bar_login_return:
                finish();
                break;
            case R.id.title_bar_action_login_text:
                MobclickAgent.onEvent(ContextUnwrapper.unwrapContext(this), "register");
                startActivityForResult(new Intent(this, RegActivity.class), 102);
                break;
            case R.id.login_code_tv:
                // The countdown and the request start first, and then the keyboard is hidden.
                requestSmsCode();
                hideKeyboard();
                break;
            case R.id.login_fast:
                switchToPasswordLogin();
                break;
            case R.id.login_button_tv:
                // The loading dialog and the unclickable button block double submission. The
                // invalid-input branch here and each exit of loginWithSmsCode's subscriber restore
                // both.
                DialogHelper.showLoadingNotCancelable(this);
                loginButtonTv.setClickable(false);

                if (isCodeInputValid()) {
                    loginWithSmsCode();
                } else {
                    DialogHelper.dismissLoading();
                    loginButtonTv.setClickable(true);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Launches the password login screen and closes this one half a second later from a background
     * thread, rather than right away.
     */
    private void switchToPasswordLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        new FinishDelayThread().start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler after the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Sends the typed mobile and code to the server and handles three outcomes. A non-200 code
     * shows the server message. A 200 with register "1" offers to finish registration. Any other
     * 200 logs the user in. mobile and sms_code are effectively final locals, so the dialog
     * callback can pass them on.
     */
    private void loginWithSmsCode() {
        Map<String, Object> params = new HashMap<>();
        String mobile = loginTelephoneNumberEt.getText().toString();
        String sms_code =  loginTelephoneCodeEt.getText().toString();
        params.put("mobile",mobile);
        params.put("code",sms_code);
        // Signing runs once the map holds every entry, and the same map is then sent.
        CommonUtils.signParams(params);
        ApiRequests.loginByCode(params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleLoginResult((HttpResult) o);
            }

            public void handleLoginResult(@NonNull HttpResult<LoginModel> result) {
                // getCode() is turned into a string before the comparison, so a numeric 200
                // matches "200".
                if("200".equals(result.getCode()+"")){
                    Log.e("register", "onNext: " +result.getData().getRedirect()+result.getData().getFormhash());
                    if("1".equals(result.getData().getRegister())){//注册的手机号
                        // Shows the server message. Only the confirm button continues: it opens
                        // RegFinishActivity with the phone, code, formhash and IS_REGISTER flag
                        // under request 102.
                        DialogHelper.showCustomDialog(new DialogConfig.Builder()
                                .setContext(SmSLoginActivity.this)
                                .setPositiveText("确定")
                                .setMessage(result.getMsg())
                                .build(), new DialogHelper.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(SmSLoginActivity.this, RegFinishActivity.class);
                                intent.putExtra("mobile", mobile);
                                intent.putExtra("sms_code", sms_code);
                                intent.putExtra("formhash", result.getData().getFormhash());
                                intent.putExtra("IS_REGISTER", true);
                                startActivityForResult(intent, 102);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }else{//登录
                        // Only uid, username and authkey are copied onto the User. authkey is also
                        // stored as keyword and formhash as location in DataModel.
                        User user = new User();
                        user.userId = result.getData().getUid();
                        user.userName = result.getData().getUsername();
                        user.authkey = result.getData().getAuthkey();
                        DataModel.getInstance().setUser(user);
                        DataModel.getInstance().setKeyword(result.getData().getAuthkey());
                        DataModel.getInstance().setLocation(result.getData().getFormhash());
                        DataModel.getInstance().setLoading(true);
                        CommonUtils.showToast("登录成功");
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        // Setting the flag before finish() keeps this RESULT_OK intent from being
                        // replaced in the overridden finish().
                        loginSucceeded = true;
                        finish();
                    }

                    // Also reached right after the register dialog is shown. The loading dialog
                    // therefore closes and the button becomes clickable again while that dialog is
                    // still up.
                    DialogHelper.dismissLoading();
                    loginButtonTv.setClickable(true);
                }else{
                    DialogHelper.dismissLoading();
                    loginButtonTv.setClickable(true);
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // The base subscriber handles the failure first, and then the loading state is
                // cleared so the user can retry.
                DialogHelper.dismissLoading();
                loginButtonTv.setClickable(true);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);

                // Registers the request in the disposables collection inherited from the base
                // activity.
                disposables.add(d);
            }
        });
    }


    /**
     * Builds the server request from the platform profile. WeChat sends unionid; QQ sends token
     * and connect_type 1. Both add first, username, openid and avatar only when present. params is
     * final because, if the server answers type "register", the same map goes to
     * SkipHelper.openQQRegister, for WeChat as well as QQ.
     */
    private void loginWithThirdParty(User user) {
        final Map<String, Object> params = new HashMap<>();
        if (user.platform.equals("1")) {//微信
            loginEvent = "wechat_login_new";
            if (!TextUtils.isEmpty(user.unionid)) {
                params.put("unionid", user.unionid);
            }
        } else {//qq
            loginEvent = "qq_login_new";
            if (!TextUtils.isEmpty(user.token)) {
                params.put("token", user.token);
            }
            params.put("connect_type", 1);
        }

        // first=yes is sent only when first_register is true on the User. onUserInfoReceived does
        // not set that field.
        if(user.first_register){
            params.put("first","yes");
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

        CommonUtils.signParams(params);

        ApiRequests.loginByThird(params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleThirdPartyResult((HttpResult) o);
            }

            public void handleThirdPartyResult(@NonNull HttpResult<LoginModel> result) {
                // The server message is shown for every response, success or not. Non-200
                // responses do nothing else.
                CommonUtils.showToast(result.getMsg());
                Log.d("QQ_WECHAT", "result:" + result.getStatus() + ":" + result.getMsg());
                if(("200").equals(result.getCode()+"")){
                    if("register".equals(result.getData().getType())){
                        // The cast holds because params was created as a HashMap.
                        SkipHelper.openQQRegister(SmSLoginActivity.this,(HashMap<String, Object>) params);
                    }else{
                        User user = new User();
                        user.userId = result.getData().getUid();
                        user.userName = result.getData().getUsername();
                        user.authkey = result.getData().getAuthkey();
                        DataModel.getInstance().setUser(user);
                        DataModel.getInstance().setKeyword(result.getData().getAuthkey());
                        DataModel.getInstance().setLocation(result.getData().getFormhash());
                        DataModel.getInstance().setLoading(true);
                        // Only QQ logins post FlagHolder(true) on RxBus.
                        if ("qq_login_new".equals(loginEvent)) {
                            RxBus.getInstance().post(new ValueHolders.FlagHolder(true));
                        }
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        loginSucceeded = true;
                        finish();
                    }
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }
        });
    }


    /**
     * Opens RegActivity with a platform User under request 107. A RESULT_OK from it reaches the
     * default branch of onActivityResult and closes this screen as a success.
     */
    private void startRegisterWithUser(User user) {
        Intent intent = new Intent(this, RegActivity.class);
        intent.putExtra("user", user);
        startActivityForResult(intent, 107);
    }

    /**
     * Completes a login with a full User. It posts the user on RxBus as UserHolder(1, user),
     * stores it in DataModel and in userCache under "ACACHE_USER", and returns it in the result
     * intent under "user".
     */
    private void completeLogin(User user) {
        LogUtil.debug(TAG, "setUser():" + user.toString());
        RxBus.getInstance().post(new ValueHolders.UserHolder(1, user));
        CommonUtils.showToast("登录成功");


        DataModel.getInstance().setUser(user);
        userCache.put("ACACHE_USER", user);

        Intent intent = new Intent();
        intent.putExtra("user", user);
        setResult(RESULT_OK, intent);
        loginSucceeded = true;
        finish();
    }

    /**
     * Each way out of the screen returns RESULT_OK. When loginSucceeded is not set, the result
     * carries null data, unlike the success paths, which attach an Intent.
     */
    @Override
    public void finish() {
        if (!loginSucceeded) {
            setResult(RESULT_OK, null);
        }

        super.finish();
    }

    /**
     * 倒计时开始后发送验证码请求
     *
     * @param toastContent 未使用
     */
    private void onCodeRequested(String toastContent) {
        sendSmsCode();
    }

    /**
     * Checks only that the code field is not empty. The phone number is not checked again here,
     * and a toast explains the failure.
     */
    private boolean isCodeInputValid() {
        boolean ret = true;
        String validationCode = loginTelephoneCodeEt.getText().toString();
        if (!CommonUtils.isNotEmpty(validationCode)) {
            CommonUtils.showToast("验证码不能为空");
            ret = false;
        }

        return ret;
    }

    /**
     * Rejects a phone number that fails CommonUtils.isValidPhone. Otherwise it starts the
     * countdown before sending the request, so the button locks at once. For example, countdown 60
     * shows "60秒后", and ticks at 1 s through 59 s show 59 down to 1. The 60th tick finds countdown
     * at 1, re-enables the button with "重新发送" and disposes the timer.
     */
    private void requestSmsCode() {
        String mobile = loginTelephoneNumberEt.getText().toString();
        if (!CommonUtils.isValidPhone(mobile)) {
            CommonUtils.showToast("请输入正确的手机号码");
            return;
        }

        countdown = 60;
        counting = true;
        setCodeButtonEnabled(false);
        loginCodeTv.setText(countdown + "秒后");

        // Ticks are produced on a new thread but observed on the main thread, so the view updates
        // in the handler run on the UI thread.
        countdownDisposable = io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (countdown > 1) {
                        countdown--;
                        loginCodeTv.setText(countdown + "秒后");
                    } else {
                        counting = false;
                        setCodeButtonEnabled(true);
                        loginCodeTv.setText("重新发送");
                        // The disposable is already assigned here, since the first tick arrives
                        // one second after subscribe returns.
                        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                            countdownDisposable.dispose();
                        }
                    }
                }, throwable -> LogUtil.debug(TAG, "onError:" + throwable.getMessage()));

        // The request goes out through onCodeRequested only after the timer is running.
        onCodeRequested("");
    }

    /**
     * Asks the server to send a code for the "sms_login" purpose to the typed number. A 200 code
     * sets codeSent. Any other code stops the countdown and re-enables the button as "重新发送". The
     * server message is shown either way.
     */
    private void sendSmsCode() {
        ApiRequests.sendSms(loginTelephoneNumberEt.getText().toString(), "sms_login")
                .subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleSmsResult((HttpResult) o);
            }

            public void handleSmsResult(@NonNull HttpResult result) {
                if (200 == result.getCode()) {
                    codeSent = true;
                } else {
                    codeSent = false;
                    setCodeButtonEnabled(true);
                    loginCodeTv.setText("重新发送");

                    if(countdownDisposable != null && !countdownDisposable.isDisposed()) {
                        countdownDisposable.dispose();
                    }
                }

                CommonUtils.showToast(result.getMsg());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }


    /**
     * Hides the soft keyboard from the window of the view that currently holds focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Stores the platform type and sets whether user-info requests need authorization: true for
     * WeChat, false for QQ. If the platform's app is installed, it starts OAuth through
     * authListener. Otherwise it shows a toast and hides the loading dialog it just showed.
     */
    private void authorizeThirdParty(String type) {
        //发送登录请求前显示加载中dialog
        NormalProgressDialog.showLoading(this, "正在登录...", false);
        loginType = type;

        SHARE_MEDIA platform = null;
        UMShareConfig shareConfig = new UMShareConfig();
        if (loginType.equals("1")) {
            platform = SHARE_MEDIA.WEIXIN;
            shareConfig.isNeedAuthOnGetUserInfo(true);
        } else {
            platform = SHARE_MEDIA.QQ;
            shareConfig.isNeedAuthOnGetUserInfo(false);
        }
        UMShareAPI.get(this).setShareConfig(shareConfig);
        if (shareApi.isInstall(this, platform)) {
            UMShareAPI.get(this).doOauthVerify(this, platform, authListener);
        } else {
            CommonUtils.showToast("未安装应用");
            NormalProgressDialog.hideLoading();
        }
    }

    /**
     * First stage of third-party login: on success it keeps the access token and asks the platform
     * for the user profile, which arrives in userInfoListener. Error and cancel only log and hide
     * the loading dialog.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            accessToken = data.get("access_token");
            Log.e("umAuthListener", "onComplete:" + action);
            NormalProgressDialog.hideLoading();
            UMShareAPI.get(SmSLoginActivity.this).getPlatformInfo(SmSLoginActivity.this, platform, userInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.e("umAuthListener", "onError:" + throwable.toString());
            NormalProgressDialog.hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.e("umAuthListener", "onCancel:" + i);
            NormalProgressDialog.hideLoading();
        }
    };


    /**
     * Second stage: passes the profile map to onUserInfoReceived. Errors and cancels are only
     * logged, since authListener has already hidden the loading dialog.
     */
    private UMAuthListener userInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.e("umGetInfoListener", "onComplete:" + i);
            onUserInfoReceived(map);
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
     * Turns the platform profile into a User; a null map ends the flow with nothing shown. name,
     * iconurl, gender and openid are read for both platforms. WeChat adds unionid, and QQ adds the
     * stored access token when it is not empty.
     */
    private void onUserInfoReceived(Map<String, String> returnData) {
        if (returnData != null) {
            User user = new User();
            user.platform = loginType;
            user.userName = returnData.get("name");
            user.headPhotoUrl = returnData.get("iconurl");
            user.sex = returnData.get("gender");
            if (loginType.equals("1")) {
                user.openid = returnData.get("openid");
                user.unionid = returnData.get("unionid");
            } else {
                user.openid = returnData.get("openid");
                if (CommonUtils.isNotEmpty(accessToken)) {
                    user.token = accessToken;
                }
            }
            LogUtil.info("returnData:" + returnData.size());
            loginWithThirdParty(user);
        }

    }

    /**
     * The result goes to the share API first, so its OAuth callbacks can run. After that, only
     * RESULT_OK acts: request 108 shows a toast and the screen stays. Request 113 finishes without
     * loginSucceeded, so finish() returns null data. Any other code, such as 102 or 107, finishes
     * as a successful login with an empty Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult()");
        shareApi.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 108) {//修改密码成功
                Log.e(TAG, "onActivityResult: REQUEST_CODE_CHANGE_PASSWORD");
                CommonUtils.showToast("密码修改成功");

            } else if (requestCode == 113) {
                finish();
            } else {
                setResult(RESULT_OK, new Intent());
                loginSucceeded = true;
                finish();
            }
        }
    }


    /**
     * Waits 500 ms, then calls finish() from this background thread. An interrupt only prints the
     * trace, and finish still runs.
     */
    class FinishDelayThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.currentThread();
                Thread.sleep(500);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NormalProgressDialog.hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stopping the countdown here keeps its ticks from updating views of a destroyed activity.
        NormalProgressDialog.hideLoading();
        if(countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }
}
