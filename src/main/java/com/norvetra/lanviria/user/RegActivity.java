/*
 * Drives a phone-number-plus-SMS-code screen whose mode comes from intent extras: registration,
 * forgotten or changed password, phone binding, a two-step phone number change, or entering a user
 * name to finish registration. readExtras stores the flags, initViews uses them to set the title,
 * button texts and visible inputs, and the flag chain in sendSmsCode picks the SMS type requested
 * when the code button starts its 60-second countdown. On submit, onClick validates the fields and
 * then, by mode, calls a server endpoint (code check, phone change, code login, user name check)
 * or starts RegFinishActivity or another RegActivity for a result. The request callbacks restore
 * the submit button and loading dialog, and successful flows end with setResult and finish.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.util.log.LogUtil;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.bean.UserBean;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.LoginModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * SMS code login/register
 */
public class RegActivity extends BaseMvpActivity implements View.OnClickListener {

  /**
   * Mode values passed to verifyCode; after a successful code check, its switch uses them to
   * choose the next step.
   */
  public static final int MODE_ALTER_PASSWORD = 0;
  public static final int MODE_FORGET_PASSWORD = 1;

  @SuppressWarnings("unused")
  public static final int MODE_OTHER = 2;

  public static final int MODE_BIND_PHONE = 3;
  public static final int MODE_REGISTER = 4;

  /**
   * Holds the SMS code, or the user name when changeNickNameFlag is set (initViews changes its
   * hint and input type for that case).
   */
  @BindView(R.id.login_telephone_code_et)
  EditText passwordET;

  /**
   * Holds the phone number; prefilled and made non-focusable in touch mode for the unbind and
   * alter-password modes.
   */
  @BindView(R.id.login_telephone_number_et)
  EditText usernameET;

  /**
   * Submit button; its clickability is switched off during a submit and switched back on by each
   * result or error path.
   */
  @BindView(R.id.login_button_tv)
  TextView loginBT;

  /**
   * Send-code button, styled and enabled only through setCodeButtonEnabled.
   */
  @BindView(R.id.login_code_tv)
  TextView codeBT;

  @BindView(R.id.service_term_cb)
  CheckBox service_term_cb;

  @BindView(R.id.title_bar_login_title)
  TextView mTvTitle;

  @BindView(R.id.service_term_tv)
  TextView mTvService;

  @BindView(R.id.service_ll)
  LinearLayout mLlService;

  @BindView(R.id.login_number_rl)
  RelativeLayout mRlPhoneNum;

  private String phoneText;
  private String passwordText;
  private boolean isCodeValid;
  /**
   * Boxed flag set false in initViews; onClick sets it true before dispatching, and the
   * sendSmsCode callbacks overwrite it with the SMS outcome.
   */
  private Boolean codeSent;

  /**
   * User passed in by the caller; the binding flow fills its phone and code before loginUser, and
   * checkNickname sets its user name before returning it.
   */
  private User user;
  private String alterPhone;
  private boolean bindingFlag;
  private String unbindCode;
  private boolean alterPasswordFlag;
  /**
   * Set by sendSmsCode and forwarded as the "formhash" extra by the three start* methods.
   */
  private String formhash;

  Boolean isCounting;
  /**
   * Seconds left on the resend countdown; it starts at 0 and ends at 1, and the phone watcher only
   * acts while it is at most 1.
   */
  int countdown;
  private Thread workerThread;
  private boolean forgetFlag = false;
  private boolean changeNumFlag = false;
  private boolean changeNickNameFlag = false;
  private String pendingPhone;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_user_reg;
  }

  @Override
  protected void initView(@Nullable final Bundle savedInstanceState) {
    // Flags must be read first because initViews and every later step branch on them.
    readExtras();
    initViews();
  }

  /**
   * Copies the intent extras into fields; absent boolean extras default to false, absent string
   * and serializable extras give null.
   */
  private void readExtras() {
    forgetFlag = getIntent().getBooleanExtra("ForgetFlag", false);
    changeNumFlag = getIntent().getBooleanExtra("isChangeNum", false);
    alterPasswordFlag = getIntent().getBooleanExtra("isAlterPassWord", false);
    changeNickNameFlag = getIntent().getBooleanExtra("isChangeNickName", false);
    bindingFlag = getIntent().getBooleanExtra("BANGDING", false);
    unbindCode = getIntent().getStringExtra("UNBIND_CODE");
    alterPhone = getIntent().getStringExtra("alterPhone");
    user = (User) getIntent().getSerializableExtra("user");
  }

  private void initViews() {
    showTitleBar(false, null);
    // Gray code button until a usable phone number is present; the modes that prefill the number
    // enable it explicitly below.
    CommonUtils.setButtonBackground(this, loginBT, R.drawable.bg_material_button_green);
    codeBT.setBackgroundResource(R.drawable.bg_shape_sms_green);
    setCodeButtonEnabled(false);

    // First matching flag wins, so with several extras set this order decides the title and
    // layout.
    if (forgetFlag) {
      mTvTitle.setText("忘记密码");
      mLlService.setVisibility(View.GONE);
      loginBT.setText("提交");
    } else if (changeNumFlag) {
      // With a stored phone number this is step one of a number change: prove ownership of the old
      // number; otherwise the new number is entered directly.
      DataModel model = DataModel.getInstance();

      if (model.getUser() != null && CommonUtils.isNotEmpty(model.getUser().mobilePhone)) {
        mTvTitle.setText("解绑旧手机号码");
        mLlService.setVisibility(View.GONE);
        usernameET.setText(model.getUser().mobilePhone);
        usernameET.setFocusableInTouchMode(false);
        // The text watcher is attached further down, so setText above does not fire it and the
        // button must be enabled here.
        setCodeButtonEnabled(true);
        loginBT.setText("下一步");
      } else {
        mTvTitle.setText("绑定新手机号码");
        mLlService.setVisibility(View.GONE);
        loginBT.setText("提交");
      }
    } else if (CommonUtils.isNotEmpty(unbindCode)) {
      mTvTitle.setText("绑定手机号码");
      mLlService.setVisibility(View.GONE);
      loginBT.setText("提交");
    } else if (bindingFlag) {
      mTvTitle.setText("绑定手机号码");
      mLlService.setVisibility(View.GONE);
      loginBT.setText("提交");
    } else if (changeNickNameFlag) {
      // 填写昵称完成注册
      mTvTitle.setText("输入用户名完成注册");
      mLlService.setVisibility(View.GONE);
      // The phone row is hidden because only a user name is collected in this mode.
      mRlPhoneNum.setVisibility(View.GONE);
      passwordET.setHint("请输入你要填写的用户名");
      passwordET.setInputType(InputType.TYPE_CLASS_TEXT);
      loginBT.setText("提交完成注册");
    } else if (alterPasswordFlag) {
      mTvTitle.setText("修改密码");
      mLlService.setVisibility(View.GONE);
      usernameET.setText(alterPhone);
      usernameET.setFocusableInTouchMode(false);
      setCodeButtonEnabled(true);
      loginBT.setText("提交");
    } else {
      mTvTitle.setText(R.string.register);
      mTvService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      mTvService.setOnClickListener(this);
      CommonUtils.setButtonBackground(this, mTvService, R.drawable.bg_material_button);
    }

    // Reset before the watchers are attached so that no earlier state leaks into the first edit.
    isCounting = false;
    codeSent = false;

    usernameET.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While a countdown runs (countdown above 1) typing cannot re-enable the button; outside
        // it, exactly 11 characters enable it, e.g. 11 digits enable it and deleting one disables
        // it.
        if (countdown <= 1) {
          boolean isPhone = s.length() == 11;
          setCodeButtonEnabled(isPhone);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });

    passwordET.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The submit button's enabled state follows hasInput after every edit of the code field.
        boolean hasInput = hasInput();
        loginBT.setEnabled(hasInput);
      }
    });
  }

  @Override
  @OnClick({
      R.id.login_button_tv, R.id.title_bar_login_return, R.id.login_code_tv, R.id.service_term_tv
  })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.login_button_tv:
        // Blocks double submits and shows loading; every branch below, directly or through a
        // request callback, dismisses loading and makes the button clickable again.
        loginBT.setClickable(false);
        DialogHelper.showLoading(this);
        if (validateRegister()) {
          codeSent = true;
          if (codeSent) {
            // Flag order differs from initViews: bindingFlag is tested before unbindCode here.
            if (changeNumFlag) {
              Log.e("RegActivity", "onClick: isChangeNum=true");
              loginBT.setClickable(true);
              DialogHelper.dismissLoading();

              DataModel model = DataModel.getInstance();

              if (model.getUser() != null && CommonUtils.isNotEmpty(model.getUser().mobilePhone)) {
                // Step one of the number change: the code for the old number goes to a fresh
                // RegActivity as UNBIND_CODE, and onActivityResult handles request code 31.
                Intent intent = new Intent(this, RegActivity.class);
                intent.putExtra("UNBIND_CODE", passwordET.getText().toString());
                startActivityForResult(intent, 31);
              } else {
                // With no stored number, the phone and code go back to the caller under result
                // code 11 without a server check here.
                Intent intent = new Intent();
                intent.putExtra("phone", usernameET.getText().toString());
                intent.putExtra("sms_code", passwordET.getText().toString());
                setResult(11, intent);
                finish();
              }
            } else if (bindingFlag) {
              Log.e("RegActivity", "onClick: bangding=true");
              if (user == null) {
                loginBT.setClickable(true);
                DialogHelper.dismissLoading();
                return;
              }
              // Fills the caller's User so that loginUser, reached after verifyCode succeeds in
              // MODE_BIND_PHONE, sends this phone and code with first=yes.
              user.mobilePhone = usernameET.getText().toString();
              user.sms_code = passwordET.getText().toString();
              user.IsRegister = true;
              user.first_register = true;
              verifyCode(MODE_BIND_PHONE, usernameET.getText().toString(), passwordET.getText().toString());
            } else if (CommonUtils.isNotEmpty(unbindCode)) {
              Log.e("RegActivity", "onClick: unbind_code != null");
              // Step two of the number change: the old code from the extra plus the new phone and
              // code are sent together.
              unbindPhone();
            } else if (changeNickNameFlag) {
              Log.e("RegActivity", "onClick: isChangeNickName == true");
              checkNickname(passwordET.getText().toString());
            } else if (forgetFlag) {
              Log.e("RegActivity", "onClick: isForgetFlag == true");
              verifyCode(MODE_FORGET_PASSWORD, usernameET.getText().toString(), passwordET.getText().toString());
            } else if (alterPasswordFlag) {
              Log.e("RegActivity", "onClick: isAlterPassWord == true");
              verifyCode(MODE_ALTER_PASSWORD, usernameET.getText().toString(), passwordET.getText().toString());
            } else {
              Log.e("RegActivity", "onClick: new register");
              verifyCode(MODE_REGISTER, usernameET.getText().toString(), passwordET.getText().toString());
            }
          } else {
            CommonUtils.showToast("请获取验证码");
            loginBT.setClickable(true);
            DialogHelper.dismissLoading();
          }
        } else {
          loginBT.setClickable(true);
          DialogHelper.dismissLoading();
        }
        break;
      case R.id.title_bar_login_return:
        hideKeyboard();
        finish();
        break;
      case R.id.login_code_tv:
        // startCountdown returns without effect unless the phone passes CommonUtils.isMobile;
        // otherwise it starts the timer and requests the SMS.
        startCountdown();
        hideKeyboard();
        break;
      case R.id.service_term_tv:
        Intent intent = new Intent(this, ArticleDetailVideoSkipActivity.class);
        // Opens the agreement page in ArticleDetailVideoSkipActivity, which receives the URL built
        // from AppConstants through the URL_ADDRESS extra.
        intent.putExtra("URL_ADDRESS", AppConstants.bbsAppUrl + "page/agreement?" + AppConstants.COMMON_PARAMS);
        startActivity(intent);
        break;
      default:
        break;
    }
  }

  /**
   * Sends old_mobile, old_code, mobile and code to changeMobile; each of the three fields read
   * from the cached user or the inputs is added only when it is non-empty, while old_code is
   * always added.
   */
  private void unbindPhone() {
    Map<String, Object> param = new HashMap<>();
    if (!TextUtils.isEmpty(DataModel.getInstance().getUser().mobilePhone)) {
      param.put("old_mobile", DataModel.getInstance().getUser().mobilePhone);
    }
    param.put("old_code", unbindCode);
    if (!TextUtils.isEmpty(usernameET.getText().toString())) {
      param.put("mobile", usernameET.getText().toString()); // 新的号码
    }
    if (!TextUtils.isEmpty(passwordET.getText().toString())) {
      param.put("code", passwordET.getText().toString());
    }
    ApiRequests.changeMobile(param).subscribe(new ErrorHandlingSubscriber() {
      @Override
      public void onNext(@NonNull Object o) {
        handleResult((HttpResult) o);
      }

      public void handleResult(@NonNull HttpResult result) {
        if (result.getCode() == 200) {
          loginBT.setClickable(true);
          DialogHelper.dismissLoading();
          // Keeps the cached user's number in sync with the new number before returning RESULT_OK,
          // which the step-one screen turns into result 31.
          DataModel.getInstance().getUser().mobilePhone = usernameET.getText().toString();
          setResult(RESULT_OK);
          finish();
        } else {
          loginBT.setClickable(true);
          DialogHelper.dismissLoading();
          CommonUtils.showToast(result.getMsg());
        }
      }

      @Override
      public void onError(Throwable t) {
        super.onError(t);
        loginBT.setClickable(true);
        DialogHelper.dismissLoading();
      }

      @Override
      public void onSubscribe(Disposable d) {
        // Registers the subscription with the base class's disposables collection.
        disposables.add(d);
      }
    });
  }

  /**
   * Checks the phone and code with the server, and only on success continues with the step chosen
   * by mode.
   */
  private void verifyCode(final int mode, final String mobilePhone, final String smsCode) {
    ApiRequests.verifyCode(mobilePhone, smsCode).subscribe(new ErrorHandlingSubscriber() {
      @Override
      public void onNext(Object o) {
        handleResult((UserBean) o);
      }

      public void handleResult(UserBean result) {
        // A success needs both code "200" and the exact expected message; code 200 with any other
        // message is only shown as a toast.
        if ("200".equals(result.getCode())) {
          if ("验证成功".equals(result.getMsg())) {
            // A mode without a case here, such as MODE_OTHER, only has its loading state cleared.
            switch (mode) {
              case MODE_ALTER_PASSWORD:
                startAlterPassword(mobilePhone, smsCode);
                break;
              case MODE_BIND_PHONE:
                loginUser(user);
                break;
              case MODE_FORGET_PASSWORD:
                startForgetPassword(mobilePhone, smsCode);
                break;
              case MODE_REGISTER:
                startNewRegister(mobilePhone, smsCode);
                break;
            }
          } else {
            CommonUtils.showToast(result.getMsg());
          }
          // Runs after the switch, so loading is dismissed even while a started activity or
          // loginUser is still pending.
          DialogHelper.dismissLoading();
          loginBT.setClickable(true);
        } else {
          CommonUtils.showToast(result.getMsg());
          DialogHelper.dismissLoading();
          loginBT.setClickable(true);
        }
      }

      @Override
      public void onError(Throwable t) {
        super.onError(t);
        loginBT.setClickable(true);
        DialogHelper.dismissLoading();
      }

      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }
    });
  }

  /**
   * Hands the verified phone, code and formhash to RegFinishActivity; request code 113 is finished
   * through onActivityResult.
   */
  private void startNewRegister(String mobilePhone, String smsCode) {
    Intent intent = new Intent(this, RegFinishActivity.class);
    intent.putExtra("mobile", mobilePhone);
    intent.putExtra("formhash", formhash);
    intent.putExtra("sms_code", smsCode);
    startActivityForResult(intent, 113);
  }

  private void startAlterPassword(String mobile, String smsCode) {
    Intent intent = new Intent(this, RegFinishActivity.class);
    // Passes codeSent as the flag; onClick set it to true before verification began.
    intent.putExtra("isAlterPassWord", codeSent);
    intent.putExtra("mobile", mobile);
    intent.putExtra("formhash", formhash);
    intent.putExtra("sms_code", smsCode);
    startActivityForResult(intent, 112);
  }

  /**
   * Same as startAlterPassword but with the ForgetFlag extra and request code 114.
   */
  private void startForgetPassword(String mobilePhone, String smsCode) {
    Intent intent = new Intent(this, RegFinishActivity.class);
    intent.putExtra("ForgetFlag", codeSent);
    intent.putExtra("mobile", mobilePhone);
    intent.putExtra("formhash", formhash);
    intent.putExtra("sms_code", smsCode);
    startActivityForResult(intent, 114);
  }

  /**
   * Logs in with the SMS code; first=yes is sent when first_register is set, and mobile and code
   * are sent only when non-empty, all after CommonUtils.prepareParams has processed the map.
   */
  private void loginUser(User user) {
    Map<String, Object> param = new HashMap<>();
    if (user.first_register) param.put("first", "yes");
    if (!TextUtils.isEmpty(user.mobilePhone)) param.put("mobile", user.mobilePhone);
    if (!TextUtils.isEmpty(user.sms_code)) param.put("code", user.sms_code);
    CommonUtils.prepareParams(param);
    ApiRequests.loginByCode(param).subscribe(new ErrorHandlingSubscriber() {
      @Override
      public void onNext(@NonNull Object o) {
        handleResult((HttpResult<LoginModel>) o);
      }

      public void handleResult(@NonNull HttpResult<LoginModel> result) {
        DialogHelper.dismissLoading();
        // Appending an empty string turns the code into a String before the comparison with "200".
        if ("200".equals(result.getCode() + "")) {
          LogUtil.debug("RegActivity", "loginNet(user)");
          loginBT.setClickable(true);
          // The new User carries only uid, user name, authkey and formhash from the response and
          // replaces the cached user in DataModel.
          User loginUser = new User();
          loginUser.userId = result.getData().getUid();
          loginUser.userName = result.getData().getUsername();
          loginUser.authkey = result.getData().getAuthkey();
          loginUser.formhash = result.getData().getFormhash();
          DataModel.getInstance().setUser(loginUser);
          DataModel.getInstance().setKeyword(result.getData().getAuthkey());
          DataModel.getInstance().setLocation(result.getData().getFormhash());
          Intent intent = new Intent();
          setResult(RESULT_OK, intent);
          finish();
        } else {
          loginBT.setClickable(true);
          CommonUtils.showToast(result.getMsg());
        }
      }

      @Override
      public void onError(Throwable t) {
        super.onError(t);
        loginBT.setClickable(true);
        DialogHelper.dismissLoading();
      }

      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }
    });
  }

  /**
   * Asks the server whether the name is acceptable; a SUCCESS status returns the caller's user
   * with the name and registration flags set.
   */
  private void checkNickname(final String nickname) {
    Map<String, Object> params = new HashMap<>();
    params.put("action", "check_username");
    params.put("username", nickname);
    ApiRequests.updateMember(params).subscribe(new ErrorHandlingSubscriber() {
      @Override
      public void onNext(@NonNull Object o) {
        handleResult((HttpResult) o);
      }

      public void handleResult(@NonNull HttpResult result) {
        if (result.getStatus().equals("SUCCESS")) {
          loginBT.setClickable(true);
          DialogHelper.dismissLoading();
          if (user != null) user.first_register = true;
          Intent intent = new Intent();
          if (user != null) {
            // Re-reads the field instead of using the nickname argument, which holds the same text
            // unless it was edited during the request.
            user.userName = passwordET.getText().toString();
            user.IsRegister = true;
          }
          // If user is null, the result extra "user" is null too, and the caller still gets RESULT_OK.
          intent.putExtra("user", user);
          setResult(RESULT_OK, intent);
          finish();
        } else {
          loginBT.setClickable(true);
          DialogHelper.dismissLoading();
          CommonUtils.showToast(result.getMessage());
        }
      }

      @Override
      public void onError(Throwable t) {
        super.onError(t);
        loginBT.setClickable(true);
        DialogHelper.dismissLoading();
      }

      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }
    });
  }

  /**
   * Removes every character except ASCII letters, digits and CJK ideographs U+4E00–U+9FA5, then
   * trims; e.g. "ab_c 1" becomes "abc1".
   */
  public static String stripIllegalChars(String str) throws PatternSyntaxException {
    return Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5]").matcher(str).replaceAll("").trim();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK is handled; any other result code leaves this screen open.
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == RESULT_OK) {
      // Request codes 113, 114 and 112 are the RegFinishActivity launches for register, forget and
      // alter password; each success is passed up as RESULT_OK.
      if (requestCode == 113) {
        LogUtil.debug("RegActivity", "onActivityResult(): REQUEST_CODE_NEW_REGISTER");
        setResult(RESULT_OK, new Intent());
        finish();
      } else if (requestCode == 114) {
        LogUtil.debug("RegActivity", "onActivityResult(): REQUEST_CODE_FORGET_PASSWORD");
        setResult(RESULT_OK, new Intent());
        finish();
      } else if (requestCode == 112) {
        setResult(RESULT_OK, new Intent());
        finish();
      } else if (requestCode == 31) {
        // Request 31 is the step-two RegActivity of a number change; its RESULT_OK is reported
        // upward as result code 31.
        setResult(31);
        finish();
      }
    }
  }

  /**
   * Enabled shows primary-colored text on the green shape; disabled shows white text on the gray
   * shape.
   */
  private void setCodeButtonEnabled(boolean en) {
    if (en) {
      codeBT.setEnabled(true);
      codeBT.setTextColor(ContextCompat.getColor(this, R.color.primary));
      codeBT.setBackgroundResource(R.drawable.bg_shape_sms_green);
    } else {
      codeBT.setEnabled(false);
      codeBT.setTextColor(ContextCompat.getColor(this, R.color.white));
      codeBT.setBackgroundResource(R.drawable.bg_shape_sms_gray);
    }
  }

  /**
   * In user-name mode only CommonUtils.isValidUserName counts; otherwise the phone must pass
   * isMobile, the code must be 1–8 characters (e.g. 6 passes, 9 fails) and the terms box must be
   * checked.
   */
  private boolean validateRegister() {
    boolean v = false;
    String code = passwordET.getText().toString();

    if (changeNickNameFlag) {
      v = CommonUtils.isValidUserName(code);
    } else {
      // A phone that fails isMobile returns false without a toast.
      if (CommonUtils.isMobile(usernameET.getText().toString())) {
        if (code.length() == 0) {
          CommonUtils.showToast("验证码不能为空");
          return false;
        } else if (code.length() > 8) {
          CommonUtils.showToast("验证码不超过8位");
          return false;
        } else if (!service_term_cb.isChecked()) {
          CommonUtils.showToast("请阅读并同意《用户使用协议》");
          return false;
        }
        v = true;
      }
    }
    return v;
  }

  /**
   * Length is counted in bytes of the default charset, so with UTF-8 "abcd" (4 bytes) passes and
   * two ideographs (6 bytes) pass, while "ab" (2 bytes) fails.
   */
  private boolean validateNickname(String name) {
    boolean v = false;

    if (name.getBytes().length < 4 || name.getBytes().length > 16) {
      CommonUtils.showToast("请输入长度合适的用户名\n汉字为2~5个，数字字母为4~16个");
    } else {
      // Any character that stripIllegalChars would remove makes the strings differ, e.g. "ab_cd"
      // against "abcd".
      if (!name.equals(stripIllegalChars(name.toString()))) {
        CommonUtils.showToast("昵称中有非法字符，请重新输入！");
      } else {
        v = true;
      }
    }

    return v;
  }

  /**
   * Checks length only: empty and non-11-character numbers each get their own toast.
   */
  private boolean validatePhone() {
    boolean v = false;
    String phone = usernameET.getText().toString();
    if (phone.length() == 0) {
      CommonUtils.showToast("手机号不能为空");
    } else if (phone.length() != 11) {
      CommonUtils.showToast("手机号为11位");
    } else {
      v = true;
    }
    return v;
  }

  /**
   * Caches both field texts in phoneText and passwordText as a side effect of the check.
   */
  private boolean hasInput() {
    phoneText = usernameET.getText().toString();
    passwordText = passwordET.getText().toString();

    return phoneText != null && passwordText != null;
  }

  /**
   * Hiding needs the focused view's window token, so nothing happens when no view has focus.
   */
  private void hideKeyboard() {
    InputMethodManager inputManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    View focusedView = getCurrentFocus();

    if (inputManager != null && focusedView != null)
      inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
  }

  /**
   * Handle of the running countdown, kept so that the tick itself or a failed SMS request can stop
   * it.
   */
  Disposable codeDisposable;

  /**
   * Sends the SMS with an empty formhash, so sendSmsCode stores that in the formhash field.
   */
  private void requestSmsCode() {
    sendSmsCode("");
  }

  /**
   * Stores the formhash argument, derives the SMS type from the mode flags, and sends the phone
   * and type.
   */
  private void sendSmsCode(String formhash) {
    this.formhash = formhash;
    String type;

    // The flags are checked in a different order here than in initViews and onClick
    // (alterPasswordFlag before forgetFlag, changeNumFlag after bindingFlag). With several flags
    // set, the SMS type follows this order.
    if (alterPasswordFlag) {
      type = "forget_pwd";
    } else if (forgetFlag) {
      type = "find_pwd";
    } else if (bindingFlag) {
      type = "bind_mobile";
    } else if (changeNumFlag) {
      DataModel model = DataModel.getInstance();

      // Same test as initViews: a stored number means step one of a number change, which requests
      // the unbind type.
      if (model.getUser() != null && CommonUtils.isNotEmpty(model.getUser().mobilePhone)) {
        type = "unbind";
      } else {
        type = "chg_mobile";
      }
    } else if (CommonUtils.isNotEmpty(unbindCode)) {
      type = "chg_mobile";
    } else {
      type = "register";
    }
    ApiRequests.sendSms(usernameET.getText().toString(), type).subscribe(new ErrorHandlingSubscriber() {

      @Override
      public void onNext(@NonNull Object o) {
        handleResult((HttpResult) o);
      }

      public void handleResult(@NonNull HttpResult result) {
        // On failure the countdown is stopped and the button reset, so the user can retry at once;
        // the server message is shown in either case.
        if (result.getCode() == 200) {
          codeSent = true;
        } else {
          codeSent = false;
          setCodeButtonEnabled(true);
          codeBT.setText("重新发送");
          if (codeDisposable != null && !codeDisposable.isDisposed()) {
            codeDisposable.dispose();
          }
        }
        CommonUtils.showToast(result.getMsg());
      }

      @Override
      public void onError(Throwable t) {
        super.onError(t);
        // On a transport error only codeSent is cleared; the countdown keeps running.
        codeSent = false;
        Log.e("Test", "reg  sendCode" + t.getMessage());
      }

      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }
    });
  }

  /**
   * Countdown length in seconds, one tick per second.
   */
  private int countdownTotal = 60;

  /**
   * Starts the timer before the SMS request, so a failed request has to cancel codeDisposable.
   */
  private void startCountdown() {
    // Same phone test as validateRegister, so an invalid number neither starts the timer nor sends
    // an SMS.
    if (!CommonUtils.isMobile(usernameET.getText().toString())) return;
    countdown = countdownTotal;
    isCounting = true;
    setCodeButtonEnabled(false);
    codeBT.setText(countdown + "秒后");

    // ticks once per second until the resend button is enabled again
    codeDisposable = io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(tick -> {
          // From 60 the first 59 ticks show 59 down to 1; on the 60th tick countdown is 1, so the
          // button is re-enabled and the timer disposes itself.
          if (countdown > 1) {
            countdown--;
            codeBT.setText(countdown + "秒后");
          } else {
            isCounting = false;
            setCodeButtonEnabled(true);
            codeBT.setText("重新发送");
            if (codeDisposable != null && !codeDisposable.isDisposed()) {
              codeDisposable.dispose();
            }
          }
        }, throwable -> LogUtil.debug("RegActivity", "onError:" + throwable.getMessage()));

    // Also registered with the base disposables so the timer is tracked with the other
    // subscriptions.
    disposables.add(codeDisposable);

    // Sent after the UI already shows the countdown, so the button stays disabled while the
    // request is in flight.
    requestSmsCode();
  }
}
