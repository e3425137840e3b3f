/*
 * Wires the recent-video fragment's status view and recycler view from its layout by id, and
 * clears both on unbind so the fragment holds no view references after its view is destroyed.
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

public class VideoRecentFragment_ViewBinding implements Unbinder {
    private VideoRecentFragment target;

    @UiThread
    public VideoRecentFragment_ViewBinding(VideoRecentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws at bind time if the id is absent or the view has another
        // type, naming the field it was filling.
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoRecentFragment target = this.target;
        // Unbinding twice is an error; target is cleared right after this check, so a repeat call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMultipleStatusView = null;
        target.mRecyclerView = null;
    }
}
