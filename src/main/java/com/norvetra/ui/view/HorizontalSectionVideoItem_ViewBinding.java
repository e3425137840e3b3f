/*
 * Connects the four fields of HorizontalSectionVideoItem to views found by ID and clears them on
 * unbind. Construction resolves every view under the source root. unbind() clears the target
 * reference and then the fields, and a repeated call throws IllegalStateException.
 */
package com.norvetra.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;

public class HorizontalSectionVideoItem_ViewBinding implements Unbinder {
  private HorizontalSectionVideoItem target;

  @UiThread
  public HorizontalSectionVideoItem_ViewBinding(HorizontalSectionVideoItem target) {
    // Uses the item as its own source, since the item is also the root of its inflated layout.
    this(target, target);
  }

  @UiThread
  public HorizontalSectionVideoItem_ViewBinding(HorizontalSectionVideoItem target, View source) {
    this.target = target;

    // Each view is required: an absent ID or a mismatched type makes findRequiredViewAsType throw
    // during construction.
    target.videoSectionIv = Utils.findRequiredViewAsType(source, R.id.video_section_iv, "field 'videoSectionIv'", ImageView.class);
    target.videoSectionTv = Utils.findRequiredViewAsType(source, R.id.video_section_tv, "field 'videoSectionTv'", TextView.class);
    target.videoSectionUpdated = Utils.findRequiredViewAsType(source, R.id.video_section_updated, "field 'videoSectionUpdated'", TextView.class);
    target.videoSectionLl = Utils.findRequiredViewAsType(source, R.id.video_section_ll, "field 'videoSectionLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalSectionVideoItem target = this.target;
    // Rejects a second unbind, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the item's setters and click wiring can no longer reach these views.
    target.videoSectionIv = null;
    target.videoSectionTv = null;
    target.videoSectionUpdated = null;
    target.videoSectionLl = null;
  }
}
