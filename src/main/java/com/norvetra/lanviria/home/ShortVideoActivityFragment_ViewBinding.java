/*
 * Binds contentView, shortvideoMultiplestatusview and videoRlv by id when the binding is created.
 * Each lookup fails, with the field name in the message, if its view is missing or has the wrong
 * class. unbind sets all three back to null and refuses to run twice.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Binds the three required views of the old short-video fragment and clears them again on unbind.
 */
public class ShortVideoActivityFragment_ViewBinding implements Unbinder {
    private ShortVideoActivityFragment target;

    @UiThread
    public ShortVideoActivityFragment_ViewBinding(ShortVideoActivityFragment target, View source) {
        this.target = target;

        // Here content_view must be a SwipeRefreshLayout, while HomeFragment's binding treats the
        // same id as a SwipeToLoadLayout. Each binding checks only the layout it is given.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwipeRefreshLayout.class);
        target.shortvideoMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.shortvideo_multiplestatusview, "field 'shortvideoMultiplestatusview'", MultipleStatusView.class);
        target.videoRlv = Utils.findRequiredViewAsType(source, R.id.video_Rlv, "field 'videoRlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoActivityFragment target = this.target;
        // A null target means this binding was already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.shortvideoMultiplestatusview = null;
        target.videoRlv = null;
    }
}
