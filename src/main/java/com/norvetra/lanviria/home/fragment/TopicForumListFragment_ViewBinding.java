/*
 * Fills the topic forum fragment's recycler view and status view fields from the inflated layout
 * by id, and clears both on unbind so the fragment keeps no references to views that are gone.
 */
package com.norvetra.lanviria.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class TopicForumListFragment_ViewBinding implements Unbinder {
    private TopicForumListFragment target;

    @UiThread
    public TopicForumListFragment_ViewBinding(TopicForumListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails here at bind time, naming the field, not later on first use.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRecyclerView'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.topic_forum_multiplestatusview, "field 'multipleStatusView'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicForumListFragment target = this.target;
        // A second unbind is treated as an error; target is nulled just below, so any repeat call
        // ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.multipleStatusView = null;
    }
}
