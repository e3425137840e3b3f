/*
 * Butter Knife binding that looks up the required ShortVideoCameraView by id in the given root
 * view and stores it in the fragment's field. unbind clears that field and refuses a second call.
 */
package com.norvetra.lanviria.home.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.ShortVideoCameraView;
import com.norvetra.lanviria.R;

public class VideoRecordFragment_ViewBinding implements Unbinder {
  private VideoRecordFragment target;

  @UiThread
  public VideoRecordFragment_ViewBinding(VideoRecordFragment target, View source) {
    this.target = target;

    target.mJCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'mJCameraView'", ShortVideoCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecordFragment target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mJCameraView = null;
  }
}
