/*
 * Wires the login screen's layout into NewLoginActivity. After the base binding, it looks up each
 * bound field by id, failing if a view is absent or of the wrong type. It also attaches debouncing
 * click listeners to the login button and the title bar's return view, and both forward to the
 * activity's onClick. The views carrying listeners are kept in view2131889487 and view2131887318
 * so unbind can detach them. unbind nulls the fields, clears both listeners and then calls the
 * base unbind; a second call throws.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.EditTextPlus;

/**
 * 登录陆
 */
public class NewLoginActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
	private NewLoginActivity target;  
	
	/**
	 * Holds the login button view so its listener can be removed in unbind.
	 */
	private View view2131889487;
	/**
	 * Holds the return view, which has no field in the activity, only a click handler.
	 */
	private View view2131887318;
	
	@UiThread
	public NewLoginActivity_ViewBinding(NewLoginActivity target) {
		// Uses the activity window's decor view as the root for every lookup.
		this(target,target.getWindow().getDecorView());
	}
	
	@UiThread
	public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
		super(target, source);
		this.target = target;
		target.titleBarLoginTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_login_title, "field 'titleBarLoginTitle'", TextView.class);
		target.titleBarActionLoginText = Utils.findRequiredViewAsType(source, R.id.title_bar_action_login_text, "field 'titleBarActionLoginText'", TextView.class);
		target.loginTelephoneNumberEt = Utils.findRequiredViewAsType(source, R.id.login_telephone_number_et, "field 'loginTelephoneNumberEt'", EditTextPlus.class);
		target.loginTelephoneCodeEt = Utils.findRequiredViewAsType(source, R.id.login_telephone_code_et, "field 'loginTelephoneCodeEt'", EditTextPlus.class);
		target.loginPasswardIv = Utils.findRequiredViewAsType(source, R.id.login_passward_iv, "field 'loginPasswardIv'", ImageView.class);
		View view;
		// Found once as a plain View so the same instance serves both the typed field below and
		// the click listener.
		view = Utils.findRequiredView(source, R.id.login_button_tv, "field 'loginButtonTv' and method 'onClick'");
		target.loginButtonTv = Utils.castView(view, R.id.login_button_tv, "field 'loginButtonTv'", TextView.class);
		view2131889487 = view;
		// DebouncingOnClickListener drops a click that follows another before the main thread's
		// next frame, so a fast double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.loginFast = Utils.findRequiredViewAsType(source, R.id.login_fast, "field 'loginFast'", TextView.class);
		target.loginFind = Utils.findRequiredViewAsType(source, R.id.login_find, "field 'loginFind'", TextView.class);
		target.loginOther = Utils.findRequiredViewAsType(source, R.id.login_other, "field 'loginOther'", TextView.class);
		target.loginQq = Utils.findRequiredViewAsType(source, R.id.login_qq, "field 'loginQq'", ImageView.class);
		target.loginWechat = Utils.findRequiredViewAsType(source, R.id.login_wechat, "field 'loginWechat'", ImageView.class);
		// Only the click is bound for this id; the description string is used in the lookup's
		// error message.
		view = Utils.findRequiredView(source, R.id.title_bar_login_return, "method 'onClick'");
		view2131887318 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}
	
	@Override
	public void unbind() {
		NewLoginActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBarLoginTitle = null;
		target.titleBarActionLoginText = null;
		target.loginTelephoneNumberEt = null;
		target.loginTelephoneCodeEt = null;
		target.loginPasswardIv = null;
		target.loginButtonTv = null;
		target.loginFast = null;
		target.loginFind = null;
		target.loginOther = null;
		target.loginQq = null;
		target.loginWechat = null;

		// Clearing the listeners stops these views from holding the activity through the anonymous
		// listeners.
		view2131889487.setOnClickListener(null);
		view2131889487 = null;
		view2131887318.setOnClickListener(null);
		view2131887318 = null;

		super.unbind();
	}
}
