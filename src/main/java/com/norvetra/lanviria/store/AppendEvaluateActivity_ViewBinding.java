/*
 * Binds AppendEvaluateActivity's status view and RecyclerView to their layout ids, failing at once
 * if either is missing or of the wrong type, and clears both fields on unbind.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class AppendEvaluateActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private AppendEvaluateActivity target;

    @UiThread
    public AppendEvaluateActivity_ViewBinding(AppendEvaluateActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppendEvaluateActivity_ViewBinding(AppendEvaluateActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AppendEvaluateActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMultipleStatusView = null;
        target.mRecyclerView = null;

        // The base class's bindings are released after this class's own fields.
        super.unbind();
    }
}
