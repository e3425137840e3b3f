/*
 * Binds the topic list activity's status view, refresh layout and list into its fields after the
 * base binding, and nulls them before the base unbind.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class TopicForumActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private TopicForumActivity target;

    @UiThread
    public TopicForumActivity_ViewBinding(TopicForumActivity target) {
        // Uses the window's decor view as root, so ids are searched across the whole activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicForumActivity_ViewBinding(TopicForumActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws IllegalStateException if its id is missing or the view has another
        // type.
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TopicForumActivity target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMultipleStatusView = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
