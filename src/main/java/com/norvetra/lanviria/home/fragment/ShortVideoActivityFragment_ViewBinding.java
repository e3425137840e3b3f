/*
 * Binds the three view fields of ShortVideoActivityFragment by id from the given root view, and
 * clears them again on unbind.
 */
package com.norvetra.lanviria.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ShortVideoActivityFragment_ViewBinding implements Unbinder {
  private ShortVideoActivityFragment target;

  @UiThread
  public ShortVideoActivityFragment_ViewBinding(ShortVideoActivityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in its message.
    target.videoRlv = Utils.findRequiredViewAsType(source, R.id.video_Rlv, "field 'videoRlv'", RecyclerView.class);
    target.shortvideoMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.shortvideo_multiplestatusview, "field 'shortvideoMultiplestatusview'", MultipleStatusView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoActivityFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoRlv = null;
    target.shortvideoMultiplestatusview = null;
    target.contentView = null;
  }
}
