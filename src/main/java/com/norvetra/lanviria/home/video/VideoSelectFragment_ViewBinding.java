/*
 * Butter Knife binding for VideoSelectFragment. The constructor finds four required views by id in
 * the root view, throwing if one is missing, and assigns them to the fragment's fields. unbind
 * nulls those fields and the target, and a second call throws IllegalStateException.
 */
package com.norvetra.lanviria.home.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;

public class VideoSelectFragment_ViewBinding implements Unbinder {
  private VideoSelectFragment target;

  @UiThread
  public VideoSelectFragment_ViewBinding(VideoSelectFragment target, View source) {
    this.target = target;

    target.mIvReturn = Utils.findRequiredViewAsType(source, R.id.title_bar_return, "field 'mIvReturn'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBarStatusTop = Utils.findRequiredViewAsType(source, R.id.title_bar_status_top, "field 'mTitleBarStatusTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the check above catches any repeated unbind.
    this.target = null;
    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTitleBarStatusTop = null;
  }
}
