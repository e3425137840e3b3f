/*
 * Butter Knife binding for IntroFragment. The constructor looks up the status view and the
 * RecyclerView in the given root and assigns them to the fragment's fields, failing if either id
 * is missing or of another type. unbind sets the fields back to null and may run only once.
 */
package com.norvetra.lanviria.learn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  @UiThread
  public IntroFragment_ViewBinding(IntroFragment target, View source) {
    this.target = target;

    target.intro_multiplestatusview = Utils.findRequiredViewAsType(source, R.id.intro_multiplestatusview, "field 'intro_multiplestatusview'", MultipleStatusView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intro_multiplestatusview = null;
    target.contentView = null;
  }
}
