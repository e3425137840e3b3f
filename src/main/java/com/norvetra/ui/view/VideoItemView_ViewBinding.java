/*
 * Binding for VideoItemView: it finds the three annotated views by id in a source view and assigns
 * them to the target's fields, and unbind clears them. VideoItemView's ButterKnife.bind call
 * creates it with the view itself as the source.
 */
package com.norvetra.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;

public class VideoItemView_ViewBinding implements Unbinder {
  private VideoItemView target;

  @UiThread
  public VideoItemView_ViewBinding(VideoItemView target) {
    this(target, target);
  }

  @UiThread
  public VideoItemView_ViewBinding(VideoItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, and the quoted field
    // name goes into that error.
    target.videoItemIv = Utils.findRequiredViewAsType(source, R.id.video_item_iv, "field 'videoItemIv'", ImageView.class);
    target.videoItemIcon = Utils.findRequiredViewAsType(source, R.id.video_item_icon, "field 'videoItemIcon'", ImageView.class);
    target.videoItemTv = Utils.findRequiredViewAsType(source, R.id.video_item_tv, "field 'videoItemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemView target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoItemIv = null;
    target.videoItemIcon = null;
    target.videoItemTv = null;
  }
}
