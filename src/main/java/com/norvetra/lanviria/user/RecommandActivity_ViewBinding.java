/*
 * Connects RecommandActivity's annotated fields to the views of its layout. The constructor looks
 * up each view by id under source and casts it to the declared type, throwing if an id is missing
 * or the type does not match. No click listeners are attached here; the activity sets its own.
 * unbind sets the fields back to null and can run only once.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.ScrollBottomScrollView;

public class RecommandActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private RecommandActivity target;

    @UiThread
    public RecommandActivity_ViewBinding(RecommandActivity target) {
        // Uses the window's decor view as the root to search, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommandActivity_ViewBinding(RecommandActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recommand_tv_showfriend = Utils.findRequiredViewAsType(source, R.id.recommand_tv_showfriend, "field 'recommand_tv_showfriend'", TextView.class);
        target.recommand_rc_show = Utils.findRequiredViewAsType(source, R.id.recommand_rc_show, "field 'recommand_rc_show'", RecyclerView.class);
        target.recommand_rc_online = Utils.findRequiredViewAsType(source, R.id.recommand_rc_online, "field 'recommand_rc_online'", RecyclerView.class);
        // These two fields are declared as plain View, so findRequiredView is used without a cast.
        target.view_empty = Utils.findRequiredView(source, R.id.old_empty_view, "field 'view_empty'");
        target.view_progress = Utils.findRequiredView(source, R.id.old_progress_view, "field 'view_progress'");
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.recommand_btn_attention, "field 'btnAdd'", Button.class);
        target.recommand_ll_show = Utils.findRequiredViewAsType(source, R.id.recommand_ll_show, "field 'recommand_ll_show'", LinearLayout.class);
        target.mBottomScrollView = Utils.findRequiredViewAsType(source, R.id.recommand_sv, "field 'mBottomScrollView'", ScrollBottomScrollView.class);
    }

    @Override
    public void unbind() {
        RecommandActivity target = this.target;
        // A second unbind call throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recommand_tv_showfriend = null;
        target.recommand_rc_show = null;
        target.recommand_rc_online = null;
        target.view_empty = null;
        target.view_progress = null;
        target.btnAdd = null;
        target.recommand_ll_show = null;
        target.mBottomScrollView = null;

        super.unbind();
    }
}
