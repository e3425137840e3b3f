/*
 * Connects ShortVideoActivity's list and status views. The constructor finds content_view and
 * main_multiplestatusview in the source view, which defaults to the window's decor view, and casts
 * them to RecyclerView and MultipleStatusView, throwing if either is missing. unbind clears the
 * target and both fields, then runs the base unbind; calling it again throws IllegalStateException
 * because target is already null.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ShortVideoActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private ShortVideoActivity target;

    @UiThread
    public ShortVideoActivity_ViewBinding(ShortVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShortVideoActivity_ViewBinding(ShortVideoActivity target, View source) {
        super(target, source);
        this.target = target;

        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
        target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
    }

    @Override
    public void unbind() {
        ShortVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.mainMultiplestatusview = null;

        super.unbind();
    }
}
