/*
 * Connects ShangListActivity's two views. The constructor looks up main_multiplestatusview and
 * content_view in the source view, which defaults to the window's decor view, and casts them to
 * MultipleStatusView and RecyclerView, failing if either is missing. unbind may run once: it nulls
 * the target reference and both fields, then calls the base unbind, and a second call throws
 * IllegalStateException.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ShangListActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private ShangListActivity target;

    @UiThread
    public ShangListActivity_ViewBinding(ShangListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShangListActivity_ViewBinding(ShangListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShangListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainMultiplestatusview = null;
        target.contentView = null;

        super.unbind();
    }
}
