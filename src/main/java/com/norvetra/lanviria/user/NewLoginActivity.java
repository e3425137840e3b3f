/*
 * Account-and-password login screen. initView hides the standard title bar, sets its own title,
 * creates a LoginPresenter with the app cache, attaches this activity and asks the presenter to
 * load the user, whose phone number comes back through showAvatar. Pressing login disables the
 * button and shows a blocking dialog before passing phone and code to presenter.updateInfo.
 * Success arrives in showUserInfo. A message arrives in showName, which closes the dialog,
 * re-enables the button and toasts it. finish always reports RESULT_OK, with the user bean
 * attached only after a successful login.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.UserBean;
import com.norvetra.lanviria.user.contract.UserInfoContract;
import com.norvetra.lanviria.user.presenter.LoginPresenter;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.ui.DialogHelper;

/**
 * 登录陆
 */
public class NewLoginActivity extends BaseMvpActivity implements UserInfoContract.View2 {

	private CacheManager dataCache;
	@BindView(R.id.login_telephone_number_et)
	EditTextPlus loginTelephoneNumberEt;
	@BindView(R.id.login_telephone_code_et) EditTextPlus loginTelephoneCodeEt;
	@BindView(R.id.login_passward_iv)
	ImageView loginPasswardIv;
	@BindView(R.id.login_button_tv)
	TextView loginButtonTv;
	@BindView(R.id.title_bar_login_title)
	TextView titleBarLoginTitle;
	@BindView(R.id.title_bar_action_login_text) TextView titleBarActionLoginText;
	@BindView(R.id.login_fast) TextView loginFast;
	@BindView(R.id.login_find) TextView loginFind;
	@BindView(R.id.login_other) TextView loginOther;
	@BindView(R.id.login_qq) ImageView loginQq;
	@BindView(R.id.login_wechat) ImageView loginWechat;

	private LoginPresenter presenter;
	/**
	 * Set only by handleLoginSuccess; finish reads it to decide whether a result intent is already
	 * in place.
	 */
	private boolean hasResult = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_login;
	}

	@Override
	protected void initView(@Nullable Bundle savedInstanceState) {
		showTitleBar(false, "");
		titleBarLoginTitle.setText("账号密码登录");
		dataCache = CacheManager.get(AppContext.application);
		presenter = new LoginPresenter(this, dataCache);
		presenter.attachView(this);
		presenter.loadUser();
	}

	@OnClick({R.id.login_button_tv, R.id.title_bar_login_return})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.login_button_tv:
				// Made unclickable before the request so repeated taps cannot send a second login;
				// only showName makes it clickable again.
				setLoginButtonEnabled(false);
				DialogHelper.showLoadingNotCancelable(this);
				presenter.updateInfo(loginTelephoneNumberEt.getText().toString(), loginTelephoneCodeEt.getText().toString(), false);
				break;
			case R.id.title_bar_login_return:
				hideKeyboard();
				finish();
				break;
		}
	}

	@Override
	public MultipleStatusView getMultipleStatusView() {
		// This screen has no status view, so callers get null.
		return null;
	}

	@Override
	public void showUserInfo(UserBean bean) {
		DialogHelper.dismissLoading();
		handleLoginSuccess(bean);
	}

	@Override
	public void showName(String message) {
		DialogHelper.dismissLoading();
		setLoginButtonEnabled(true);
		CommonUtils.showToast(message);
	}

	public void setLoginButtonEnabled(boolean enabled) {
		// Toggles clickability rather than calling setEnabled, so enabled-state styling is left
		// unchanged.
		loginButtonTv.setClickable(enabled);
	}

	@Override
	public void showAvatar(String telephone) {
		loginTelephoneNumberEt.setText(telephone);
	}

	/**
	 * 处理登录
	 *
	 * @param loginResponseBean UserBean
	 */
	private void handleLoginSuccess(UserBean loginResponseBean) {
		CommonUtils.showToast("登录成功");
		// The bean is kept both in the DataModel singleton and in the cache under NEW_USERBEAN.
		DataModel.getInstance().setUserBean(loginResponseBean);
		dataCache.put("NEW_USERBEAN", loginResponseBean);
		Intent data = new Intent();
		data.putExtra("user", loginResponseBean);
		setResult(RESULT_OK, data);
		// Set before finish() so the override does not replace this result with one carrying no
		// data.
		hasResult = true;
		finish();
	}

	@Override
	public void finish() {
		// Any exit without a login, including the return button, still reports RESULT_OK but with
		// null data, so callers must check the intent before reading the user.
		if (!hasResult) {
			setResult(RESULT_OK, null);
		}
		super.finish();
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		// Either may be null, for example when no view has focus; then nothing is hidden.
		if (imm != null && focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onDestroy() {
		// Runs on every destroy, whether or not a login succeeded.
		presenter.onLogout();
		super.onDestroy();
	}
}
