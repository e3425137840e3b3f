/*
 * Collects a username to finish a third-party login, then submits it together with the login
 * parameters passed in by the calling screen. initView reads the intent extras and sets up the
 * views. The submit tap checks the name and then calls submitRegister, which sends params through
 * ApiRequests.loginByThird. On code 200 the returned uid, username, authkey and formhash go into
 * the DataModel singleton, and the screen closes with RESULT_OK. onActivityResult also closes with
 * RESULT_OK when a screen started from here returns RESULT_OK.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.LoginModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.bus.RxBus;
import com.norvetra.event.bus.ValueHolders;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class QQFinishActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.login_button_tv)
    TextView loginBT;

    private String mobile;

    private String registerCode;

    @BindView(R.id.user_reg_password_et)
    EditText passwordET;

    @BindView(R.id.user_reg_name_et)
    EditText usernameET;

    private String pendingTitle;

    /**
     * Taken from the "params" intent extra and sent as the request body; submitRegister adds
     * fields to it in place. Stays null when the caller put no such extra.
     */
    private HashMap<String, Object> params;       //登录参数

    private boolean pendingFlag;

    private String phoneNumber;     //手机号码

    @BindView(R.id.title_bar_login_title)
    TextView mTvTitle;

    private boolean isNewUser = false;

    private String loginType;

    private boolean isRegisterOther;

    private boolean isPhoneBound;

    private String formHash;

    /**
     * Decides whether a FlagHolder is posted on RxBus after a successful login. Only
     * submitRegister sets it, from connect_type == 1, and it keeps its previous value when that
     * lookup throws.
     */
    boolean isQqConnect = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_qq_finish;
    }

    private boolean isNewRegister;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        readExtras();
        initViews();
    }

    private void readExtras() {
        // Defaults to false, so unless the caller sets IS_REGISTER_OTHER the received params are
        // sent unchanged.
        isRegisterOther = getIntent().getBooleanExtra("IS_REGISTER_OTHER", false);
        if (getIntent().hasExtra("params")) {
            // The caller must put a HashMap under "params"; any other Serializable makes this
            // unchecked cast throw ClassCastException.
            params = (HashMap<String, Object>) getIntent().getSerializableExtra("params");
        }
        Log.e("RegFinishActivity", "isRegisterOtherFlag" + isRegisterOther + "---" + params);
    }

    private void initViews() {
        showTitleBar(false, null);
        CommonUtils.initCompoundDrawables(this, loginBT, R.drawable.bg_material_button_green);
        mTvTitle.setText("完善资料");
        usernameET.setHint("请输入用户名");
        // Set after the layout is inflated, so the name field is plain text whatever input type
        // the layout declares.
        usernameET.setInputType(InputType.TYPE_CLASS_TEXT);
        loginBT.setText("提交");
    }

    @Override
    @OnClick({R.id.login_button_tv,
            R.id.title_bar_login_return})

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_login_return:
                hideKeyboard();
                finish();
                break;
            case R.id.login_button_tv: //注册
                Log.e("register", "onClick:register_code " + registerCode + "    \n phone_number" + phoneNumber + "     \n formhash" + formHash + "    \n mobile" +
                        mobile + "     \nphone_number" + phoneNumber);
                // The request is sent only when checkUsername passes, but the keyboard is hidden
                // in both cases.
                if (checkUsername()) {
                    submitRegister(usernameET.getText().toString());
                }
                hideKeyboard();
                break;
        }
    }

    /**
     * An empty name shows a toast and returns false; any other name returns whatever
     * CommonUtils.isChinese gives. A non-empty name that fails isChinese also returns false, but
     * without a toast.
     */
    private boolean checkUsername() {
        String username = usernameET.getText().toString();
        boolean check = false;
        if (username.length() == 0) {
            CommonUtils.showToast("用户名不能为空");
            check = false;
        } else if (CommonUtils.isChinese(username)) {
            check = true;
        }
        return check;
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a window token, so nothing is hidden when no view has
        // focus.
        View focus = getCurrentFocus();
        if (inputMethodManager != null && focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);   // 隐藏软键盘
        }
    }

    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int MAX_NAME_LENGTH = 32;

    /**
     * The argument is the text of the username field despite the parameter name; it is stored
     * under "username".
     */
    private void submitRegister(final String password) {

        // Only in other-register mode are type and username written into params; otherwise the map
        // goes out exactly as received.
        if (isRegisterOther) {
            loginType = "register";
            params.put("type", "register");
            params.put("username", password);
            try {
                // A missing connect_type unboxes null and throws NullPointerException, and a
                // non-Integer value throws ClassCastException; both are caught, so isQqConnect
                // keeps its previous value.
                isQqConnect = ((Integer) params.get("connect_type")) == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ApiRequests.loginByThird(params)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // The subscriber receives plain Objects, so the emitted value is cast
                        // unchecked to HttpResult<LoginModel>.
                        handleResult((HttpResult<LoginModel>) o);
                    }

                    public void handleResult(@NonNull HttpResult<LoginModel> result) {
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the screen open for another try.
                        if (result.getCode() == 200) {
                            LogUtil.debug("RegFinishActivity isRegisterOtherFlag", "RegSuccess()");
                            User user = new User();
                            user.userId = result.getData().getUid();
                            user.userName = result.getData().getUsername();
                            user.authkey = result.getData().getAuthkey();
                            DataModel.getInstance().setUser(user);
                            // The authkey is stored twice, on the User and through setKeyword, and
                            // the formhash is stored through setLocation.
                            DataModel.getInstance().setKeyword(result.getData().getAuthkey());
                            DataModel.getInstance().setLocation(result.getData().getFormhash());
                            DataModel.getInstance().setRefreshing(true);
                            if (isQqConnect) {
                                // Sent only for a QQ connect, that is when connect_type was 1.
                                RxBus.getInstance().post(new ValueHolders.FlagHolder(true));
                            }
                            CommonUtils.showSuccessToast("登录成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            CommonUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable tDisposable) {
                        // Registered in disposables so the request can be disposed together with
                        // the others held there.
                        disposables.add(tDisposable);
                    }
                });
    }

    private void finishWithUser(String message, String uid, String userName, String password, String formHash) {
        LogUtil.debug("RegFinishActivity", "RegSuccess()");
        Intent intent = new Intent();
        if (isPhoneBound || CommonUtils.isNotEmpty(phoneNumber)) {
            if (CommonUtils.isNotEmpty(phoneNumber)) {
                User user = new User();
                user.IsRegister = true;
                user.userName = phoneNumber;
                user.password = password;
                intent.putExtra("user", user);
            } else if (message != null) {
                CommonUtils.showToast(message);
            }
        } else {
            User user = new User();
            if (!isNewUser && !isPhoneBound) {
                user.IsRegister = true;
            }
            user.userName = usernameET.getText().toString();
            user.password = passwordET.getText().toString();
            intent.putExtra("user", user);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("RegFinishActivity", "onActivityResult:" + resultCode);
        // Any started screen that reports RESULT_OK closes this one with RESULT_OK as well,
        // passing success back to whoever opened it.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
