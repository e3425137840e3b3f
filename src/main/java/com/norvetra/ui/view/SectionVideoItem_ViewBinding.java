/*
 * Resolves the six views of SectionVideoItem by ID under a source view and stores them in its
 * fields, then clears them on unbind. IDs ending in 1 fill the first entry's image, title and
 * container, and IDs ending in 2 fill the second's. unbind() clears the target reference first, so
 * it can run only once; a second call throws IllegalStateException.
 */
package com.norvetra.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SectionVideoItem_ViewBinding implements Unbinder {
  /**
   * Holds the bound item from construction until unbind sets it to null.
   */
  private SectionVideoItem target;

  @UiThread
  public SectionVideoItem_ViewBinding(SectionVideoItem target) {
    // Uses the row as its own source, since the layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public SectionVideoItem_ViewBinding(SectionVideoItem target, View source) {
    this.target = target;

    // The images are looked up as CircleImageView, so the layout must declare that type under
    // these IDs, or findRequiredViewAsType throws.
    target.videoSectionIv1 = Utils.findRequiredViewAsType(source, R.id.video_section_iv1, "field 'videoSectionIv1'", CircleImageView.class);
    target.videoSectionTv1 = Utils.findRequiredViewAsType(source, R.id.video_section_tv1, "field 'videoSectionTv1'", TextView.class);
    target.videoSectionRl1 = Utils.findRequiredViewAsType(source, R.id.video_section_rl1, "field 'videoSectionRl1'", RelativeLayout.class);
    // The second entry's views are required just like the first's; a layout with only one entry
    // fails here.
    target.videoSectionIv2 = Utils.findRequiredViewAsType(source, R.id.video_section_iv2, "field 'videoSectionIv2'", CircleImageView.class);
    target.videoSectionTv2 = Utils.findRequiredViewAsType(source, R.id.video_section_tv2, "field 'videoSectionTv2'", TextView.class);
    target.videoSectionRl2 = Utils.findRequiredViewAsType(source, R.id.video_section_rl2, "field 'videoSectionRl2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionVideoItem target = this.target;
    // A repeated unbind has nothing to clear and is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setters and click wiring on the row would find null fields.
    target.videoSectionIv1 = null;
    target.videoSectionTv1 = null;
    target.videoSectionRl1 = null;
    target.videoSectionIv2 = null;
    target.videoSectionTv2 = null;
    target.videoSectionRl2 = null;
  }
}
