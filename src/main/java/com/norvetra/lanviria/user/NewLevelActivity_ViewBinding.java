/*
 * Binds the gift mall screen's status view, web view and scroll view by id into the activity after
 * the base binding runs, using the window's decor view when no source view is given. A missing or
 * mistyped view fails the lookup. unbind nulls the three fields and then the base bindings, and
 * throws if called twice.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.EventWebView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.view.ObservableScrollView;

/**
 * 钓币商城
 */
public class NewLevelActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
	private NewLevelActivity target;  
	
	
	@UiThread
	public NewLevelActivity_ViewBinding(NewLevelActivity target) {
		this(target,target.getWindow().getDecorView());
	}
	
	@UiThread
	public NewLevelActivity_ViewBinding(NewLevelActivity target, View source) {
		super(target, source);
		this.target = target;
		target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_root, "field 'mMultipleStatusView'", MultipleStatusView.class);
		target.sss = Utils.findRequiredViewAsType(source, R.id.sss, "field 'sss'", EventWebView.class);
		target.idStickynavlayoutInnerscrollview = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'idStickynavlayoutInnerscrollview'", ObservableScrollView.class);
	}
	
	@Override
	public void unbind() {
		NewLevelActivity target = this.target;
		// target is set to null on the first call, so this check detects a repeated unbind.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mMultipleStatusView = null;
		target.sss = null;
		target.idStickynavlayoutInnerscrollview = null;

		super.unbind();
	}
}
