/*
 * Binds seven views of NewMyMessageActivity to its fields, on top of the bindings made by
 * BaseMvpActivity_ViewBinding. Each lookup is by id and must match the declared type. unbind
 * clears this class's fields first and then hands over to the base class's unbind.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class NewMyMessageActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private NewMyMessageActivity target;

    @UiThread
    public NewMyMessageActivity_ViewBinding(NewMyMessageActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMyMessageActivity_ViewBinding(NewMyMessageActivity target, View source) {
        // The base binding runs first, so the fields it handles are set before this class binds
        // its own.
        super(target, source);
        this.target = target;

        target.nmmRv1 = Utils.findRequiredViewAsType(source, R.id.nmm_rv1, "field 'nmmRv1'", RecyclerView.class);
        target.nmmRv2 = Utils.findRequiredViewAsType(source, R.id.nmm_rv2, "field 'nmmRv2'", RecyclerView.class);
        target.emptyViewComment = Utils.findRequiredViewAsType(source, R.id.empty_view_comment, "field 'emptyViewComment'", ViewGroup.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", NestedScrollView.class);
        target.nmmMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.nmm_multiplestatusview, "field 'nmmMultiplestatusview'", MultipleStatusView.class);
        target.replyMyCount = Utils.findRequiredViewAsType(source, R.id.reply_my_count, "field 'replyMyCount'", TextView.class);
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NewMyMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled makes any second unbind call throw instead
        // of running twice.
        this.target = null;

        target.nmmRv1 = null;
        target.nmmRv2 = null;
        target.emptyViewComment = null;
        target.contentView = null;
        target.nmmMultiplestatusview = null;
        target.replyMyCount = null;
        target.rlComment = null;

        // The base class's fields are released last, after this class's own fields.
        super.unbind();
    }
}
