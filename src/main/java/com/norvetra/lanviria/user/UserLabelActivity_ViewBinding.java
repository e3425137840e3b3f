/*
 * Binds UserLabelActivity's flexbox, scroll view and tv_checked text view by id on top of the base
 * activity binding, and clears them again in unbind().
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class UserLabelActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private UserLabelActivity target;

    @UiThread
    public UserLabelActivity_ViewBinding(UserLabelActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserLabelActivity_ViewBinding(UserLabelActivity target, View source) {
        // The base binding runs first, so its fields are bound before these. unbind() reverses the
        // order, clearing these fields before calling super.unbind().
        super(target, source);
        this.target = target;
        target.flexboxlayout = Utils.findRequiredViewAsType(source, R.id.flexboxlayout, "field 'flexboxlayout'", FlexboxLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvChecked = Utils.findRequiredViewAsType(source, R.id.tv_checked, "field 'tvChecked'", TextView.class);
    }

    @Override
    public void unbind() {
        UserLabelActivity target = this.target;
        // Throws on a second call, before super.unbind() is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flexboxlayout = null;
        target.nestedScrollView = null;
        target.tvChecked = null;

        super.unbind();
    }
}
