/*
 * Connects the draft screen's layout to its fields. The one-argument constructor binds against the
 * window's decor view. The two-argument one lets the base binding run first and then looks up the
 * recycler and status view by id, failing if either is absent or of the wrong type. unbind clears
 * both fields and then defers to the base.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * 草稿箱
 */
public class NewDraftsActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
	private NewDraftsActivity target;  
	
	
	@UiThread
	public NewDraftsActivity_ViewBinding(NewDraftsActivity target) {
		this(target,target.getWindow().getDecorView());
	}
	
	@UiThread
	public NewDraftsActivity_ViewBinding(NewDraftsActivity target, View source) {
		super(target, source);
		this.target = target;
		target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
		target.draftsMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.drafts_multiplestatusview, "field 'draftsMultiplestatusview'", MultipleStatusView.class);
	}
	
	@Override
	public void unbind() {
		NewDraftsActivity target = this.target;
		// A second unbind call throws, because the first one sets target to null below.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.contentView = null;
		target.draftsMultiplestatusview = null;

		super.unbind();
	}
}
