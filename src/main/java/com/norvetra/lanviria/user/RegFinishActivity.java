/*
 * Runs the second step of a phone flow, where the user either sets a name and password for a new
 * account or enters a new password twice for a forgotten or changed one. Extras read at start pick
 * one of four screen setups in initViews, and the same flags later decide how validateInput reads
 * the two text fields and which request submitRequest sends. A tap on the submit button validates
 * the input, encrypts the field values with CryptoUtils, passes them through register to
 * submitRequest, and handles the reply asynchronously. On success a password flow finishes with
 * RESULT_OK, while a registration stores the auth key and opens UserLabelActivity, whose OK result
 * also closes this screen.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.util.log.LogUtil;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.LoginModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.PrefsUtil;
import com.norvetra.util.text.CryptoUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RegFinishActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Password lengths from MIN_PASSWORD_LENGTH to MAX_PASSWORD_LENGTH inclusive are accepted: 6
     * and 32 characters pass, while 5 and 33 are rejected with the password_limit toast.
     */
    private static final int MAX_PASSWORD_LENGTH = 32;
    private static final int MIN_PASSWORD_LENGTH = 6;
    @BindView(R.id.login_button_tv)
    TextView loginBT;
    @BindView(R.id.user_reg_password_et)
    EditText passwordET;
    @BindView(R.id.user_reg_name_et)
    EditText usernameET;
    @BindView(R.id.title_bar_login_title)
    TextView mTvTitle;
    @BindView(R.id.login_passward_iv)
    ImageView mLoginPasswardIv;
    @BindView(R.id.alert_passward_iv)
    ImageView mAlertPasswardIv;
    private String formHash;
    /**
     * There are two pairs of phone and code extras for two flows: mobile with smsCode is sent when
     * the password field is shown, and phoneNumber with smsCodeInput is sent when it is hidden.
     */
    private String mobile;
    private String phoneNumber;
    private String smsCode;
    private String smsCodeInput;
    private boolean isRegister;
    /**
     * Only submitRequest sets this, to register or forget_pwd, and the change-password branch
     * leaves it untouched. handleResult checks it for register to choose between opening the label
     * screen and finishing.
     */
    private String registerType;
    private boolean forgetFlag = false;
    private boolean isChangePassword;
    private boolean isSubmitting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_reg_finish;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Extras must be read before initViews because every branch there depends on the flags
        // they set.
        readExtras();
        initViews();
    }

    private void readExtras() {
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        formHash = intent.getStringExtra("formhash");
        smsCode = intent.getStringExtra("sms_code");
        // Each flag defaults to false when its extra is absent, so an intent with none of them
        // falls through to the last branch of initViews.
        isRegister = intent.getBooleanExtra("IS_REGISTER", false);
        forgetFlag = intent.getBooleanExtra("ForgetFlag", false);
        isChangePassword = intent.getBooleanExtra("isAlterPassWord", false);
        phoneNumber = intent.getStringExtra("PHONE_NUMBER");
        smsCodeInput = intent.getStringExtra("SMS_CODE");
    }

    private void initViews() {
        showTitleBar(false, null);
        CommonUtils.setButtonBackground(this, loginBT, R.drawable.bg_material_button_green);
        // forgetFlag is checked first, so when both it and isChangePassword are set the
        // forget-password title is shown; otherwise the two branches configure the same fields. In
        // these modes usernameET holds the new password and passwordET its confirmation, and both
        // are masked as passwords.
        if (forgetFlag) {
            mTvTitle.setText("忘记密码");
            usernameET.setHint(R.string.password_hint);
            mAlertPasswardIv.setVisibility(View.VISIBLE);
            Drawable left = CommonUtils.getDrawableByName(ContextUnwrapper.unwrapContext(this), "login_password");
            usernameET.setCompoundDrawables(left, null, null, null);
            usernameET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordET.setHint("新密码确认");
            loginBT.setText("确认修改");
        } else if (isChangePassword) {
            mTvTitle.setText("修改密码");
            usernameET.setHint(R.string.password_hint);
            mAlertPasswardIv.setVisibility(View.VISIBLE);
            Drawable left = CommonUtils.getDrawableByName(ContextUnwrapper.unwrapContext(this), "login_password");
            usernameET.setCompoundDrawables(left, null, null, null);
            usernameET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordET.setHint("新密码确认");
            loginBT.setText("确认修改");

        } else if (isRegister) {
            mTvTitle.setText(R.string.register);
            usernameET.setHint("\u8bf7\u8f93\u5165\u7528\u6237\u540d");
            usernameET.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordET.setHint(R.string.password_hint);
            loginBT.setText("提交注册");
        } else {
            // When an SMS code extra is present, the password field and its row are set to GONE,
            // which is the state onClick and validateInput test to take the generated-password
            // path. Without that extra the setup matches the isRegister branch.
            if (CommonUtils.isNotEmpty(smsCodeInput)) {
                mTvTitle.setText(R.string.register);
                usernameET.setHint("\u8bf7\u8f93\u5165\u7528\u6237\u540d");
                usernameET.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordET.setVisibility(View.GONE);
                findViewById(R.id.password_view).setVisibility(View.GONE);
                loginBT.setText("提交注册");
            } else {
                mTvTitle.setText(R.string.register);
                usernameET.setHint("\u8bf7\u8f93\u5165\u7528\u6237\u540d");
                usernameET.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordET.setHint(R.string.password_hint);
                loginBT.setText("提交注册");
            }
        }
    }

    @OnClick({R.id.title_bar_login_return, R.id.login_button_tv, R.id.login_passward_iv, R.id.alert_passward_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_login_return:
                hideKeyboard();
                finish();
                break;
            case R.id.login_passward_iv:
                // The toggle reads the field's current transformation: text shown in clear is
                // masked again with the closed-eye icon, and masked text is revealed with the
                // open-eye icon, so each tap flips the state.
                if (passwordET.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mLoginPasswardIv.setImageResource(R.drawable.password_nosee);
                } else {
                    passwordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mLoginPasswardIv.setImageResource(R.drawable.password_see);
                }
                break;
            case R.id.alert_passward_iv:
                // The same toggle applies to usernameET, which holds the new password in the
                // forget and change modes where this icon is made visible.
                if (usernameET.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    usernameET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mAlertPasswardIv.setImageResource(R.drawable.password_nosee);
                } else {
                    usernameET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mAlertPasswardIv.setImageResource(R.drawable.password_see);
                }
                break;
            case R.id.login_button_tv:

                Log.e("register",
                        "onClick: phone_number" + phoneNumber + "    \n" +
                                " mobile" + mobile + "     \n" +
                                "phone_number" + phoneNumber);

                // Nothing is sent when validation fails.
                if (validateInput()) {
                    String username = CryptoUtils.encryptDefault(usernameET.getText().toString());
                    // 8 is View.GONE. When the password field is hidden, the password is an
                    // encrypted random 32-character hex string, and the raw string is passed
                    // along with it.
                    if (8 == passwordET.getVisibility()) {
                        String secret_time = UUID.randomUUID().toString().replace("-", "");
                        String pwd = CryptoUtils.encryptDefault(secret_time);
                        // This path sends the phoneNumber and smsCodeInput extras, while the
                        // visible-password path below sends mobile and smsCode.
                        register(phoneNumber, smsCodeInput, username, pwd, secret_time);
                        Log.e("register", "onClick: 提交注册 phoneNumber" + phoneNumber);
                    } else {
                        Log.e("register", "onClick: 提交注册 mobile" + mobile);
                        String password = CryptoUtils.encryptDefault(passwordET.getText().toString());
                        // An empty string takes the place of the raw secret on this path.
                        register(mobile, smsCode, username, password, "");
                    }
                }
                // The keyboard is hidden after every submit tap, whether or not validation passed.
                hideKeyboard();
                break;
        }
    }

    private void register(String phoneNumber, String smsCodeInput, String username, String pwd, String s) {
        // An empty string is inserted as submitRequest's username argument, so the values shift by
        // one place. The encrypted first field (a user name, or the new password in password
        // modes) arrives as submitRequest's password, pwd arrives as password2, and s is passed
        // through as secretTime.
        submitRequest(phoneNumber, "", smsCodeInput, username, pwd, s);
    }

    private boolean validateInput() {
        String username = usernameET.getText().toString();
        // View.VISIBLE is 0, so usernameET is checked as a user name whenever the password field
        // is not visible or the screen is in plain registration. Only in forget or change mode
        // with the password field shown is it checked as a password; for example, a 4-character
        // entry there fails the length check and shows password_limit.
        if (0 != passwordET.getVisibility() || (!forgetFlag && !isChangePassword)) {
            if (username.length() == 0) {
                CommonUtils.showToast("用户名不能为空");
                return false;
            }
            // No toast is raised here on rejection; the method just returns false.
            if (!CommonUtils.isValidUsername(username)) {//如果用户名中含有非法字符
                return false;
            }
        } else {
            if (username.length() == 0) {
                CommonUtils.showToast("密码不能为空");
                return false;
            }
            if (username.length() < MIN_PASSWORD_LENGTH || username.length() > MAX_PASSWORD_LENGTH) {
                CommonUtils.showToastRes(R.string.password_limit);
                return false;
            }
        }

        // The second field is skipped only when it is GONE, in the SMS-only registration;
        // otherwise it must hold 6 to 32 characters.
        if (8 != passwordET.getVisibility()) {
            String password = passwordET.getText().toString();
            if (password.length() == 0) {
                CommonUtils.showToast("密码不能为空");
                return false;
            }
            if (password.length() < MIN_PASSWORD_LENGTH || password.length() > MAX_PASSWORD_LENGTH) {
                CommonUtils.showToastRes(R.string.password_limit);
                return false;
            }
            // In password modes both fields must match exactly: abc123 and abc124 each pass the
            // length checks but fail here.
            if ((forgetFlag || isChangePassword) && !username.equals(password)) {
                CommonUtils.showToast("新密码不一致");
                return false;
            }
        }

        return true;
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (inputMethodManager != null && focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds the form parameters for the current mode and subscribes to the matching request. When
     * called through register, password is the encrypted first field and password2 the second
     * value. Registration sends them under the username and password keys, and the forget and
     * change modes send them under password and password2.
     */
    private void submitRequest(String mobile, String username, String smsCode, String password, String password2, String secretTime) {
        Map<String, Object> params = new HashMap<>();
        Observable<HttpResult<LoginModel>> observable;
        if (forgetFlag) {
            registerType = "forget_pwd";
            params.put("password", password);
            params.put("password2", password2);
            params.put("mobile", mobile);
            params.put("code", smsCode);
            observable = ApiRequests.changePassword(params);
        } else if (isChangePassword) {
            params.put("password", password);
            params.put("password2", password2);
            params.put("mobile", mobile);
            params.put("code", smsCode);
            observable = ApiRequests.changePassword(params);
        } else {
            registerType = "register";
            // Phone and code are added only when mobile is non-empty; with an empty or null
            // mobile, registration sends only the user name and password.
            if (!TextUtils.isEmpty(mobile)) {
                params.put("mobile", mobile);
                params.put("code", smsCode);
            }
            params.put("username", password);
            params.put("password", password2);
            observable = ApiRequests.register(params);
            CommonUtils.printParams(params);
        }
        // The reply is handled in onNext, and the subscription is added to the activity's
        // disposables.
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(@NonNull HttpResult<LoginModel> httpResult) {
                // Only code 200 counts as success; any other code shows the server message and
                // keeps the screen open for another try.
                if (httpResult.getCode() == 200) {
                    LogUtil.d("RegFinishActivity", "RegSuccess()");
                    Intent intent = new Intent();
                    if ("register".equals(registerType)) {
                        // A reply without a data payload still counts as success, but then no user
                        // or auth key is stored.
                        if (httpResult.getData() != null) {
                            User user = new User();
                            user.authkey = httpResult.getData().getAuthkey();
                            DataModel.getInstance().setUser(user);
                            DataModel.getInstance().setKeyword(httpResult.getData().getAuthkey());
                        }
                        DataModel.getInstance().setLoading(false);
                        PrefsUtil.setInt(ContextUnwrapper.unwrapContext(RegFinishActivity.this), "hdy_config_sp", "about_register", 16);
                        Intent labelIntent = new Intent(RegFinishActivity.this, UserLabelActivity.class);
                        // This screen stays open under the label screen; onActivityResult closes
                        // it when that screen returns RESULT_OK.
                        RegFinishActivity.this.startActivityForResult(labelIntent, 113);
                    } else {
                        // Both password modes end here with RESULT_OK and an empty intent, because
                        // registerType is not register for them.
                        RegFinishActivity.this.setResult(Activity.RESULT_OK, intent);
                        RegFinishActivity.this.finish();
                    }
                } else {
                    CommonUtils.showToast(httpResult.getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    private void finishWithUser(String errorMessage, String validateTime, String time, String timestamp, String postJsonString) {
        LogUtil.d("RegFinishActivity", "RegSuccess()");
        Intent intent = new Intent();
        if (isChangePassword || CommonUtils.isNotEmpty(phoneNumber)) {
            if (CommonUtils.isNotEmpty(phoneNumber)) {
                User user = new User();
                user.IsRegister = true;
                user.userName = phoneNumber;
                user.password = timestamp;
                intent.putExtra("user", user);
            } else {
                if (errorMessage != null) {
                    CommonUtils.showToast(errorMessage);
                }
            }
        } else {
            User user = new User();
            if (!forgetFlag && !isChangePassword) {
                user.IsRegister = true;
            }
            user.userName = usernameET.getText().toString();
            user.password = passwordET.getText().toString();
            intent.putExtra("user", user);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("RegFinishActivity", "onActivityResult:" + resultCode);
        // requestCode is not checked, so any child screen that returns RESULT_OK, such as the
        // label screen started with 113, closes this one with RESULT_OK; other results leave it
        // open.
        if (resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }
}
