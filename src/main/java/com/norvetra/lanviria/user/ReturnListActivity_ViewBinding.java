/*
 * Binds ReturnListActivity's title image, two text views and ViewPager from a root view, after the
 * base binding has set its own views. unbind clears them in reverse order: these fields first,
 * then the base ones.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseFragmentMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

/**
 * Butter Knife binding for ReturnListActivity. It fills the screen's view fields from the layout
 * and clears them again in unbind.
 */
public class ReturnListActivity_ViewBinding extends BaseFragmentMvpActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind, so a null value marks the binding as already
   * released.
   */
  private ReturnListActivity target;

  @UiThread
  public ReturnListActivity_ViewBinding(ReturnListActivity target) {
    // Lookups go through the decor view, so this works only after the content view is inflated;
    // before that, every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnListActivity_ViewBinding(ReturnListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.returnTitleReturn = Utils.findRequiredViewAsType(source, R.id.return_title_return, "field 'returnTitleReturn'", ImageView.class);
    target.returnLeftTv = Utils.findRequiredViewAsType(source, R.id.return_left_tv, "field 'returnLeftTv'", TextView.class);
    target.returnRightTv = Utils.findRequiredViewAsType(source, R.id.return_right_tv, "field 'returnRightTv'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReturnListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind always hits the guard above.
    this.target = null;

    target.returnTitleReturn = null;
    target.returnLeftTv = null;
    target.returnRightTv = null;
    target.contentView = null;

    // Runs last so the base class releases its own views only after this class has released its
    // fields.
    super.unbind();
  }
}
