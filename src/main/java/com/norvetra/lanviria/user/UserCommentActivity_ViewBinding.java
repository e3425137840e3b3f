/*
 * Binds the activity's pager, tab indicator bar and radio group by id, and clears them on unbind.
 * The base binding handles the parent class's views.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class UserCommentActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private UserCommentActivity target;

  @UiThread
  public UserCommentActivity_ViewBinding(UserCommentActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommentActivity_ViewBinding(UserCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'viewPager'", ViewPager.class);
    // The indicator is kept as a plain View, so no type check is made.
    target.view_tab_bar = Utils.findRequiredView(source, R.id.tab_bar, "field 'view_tab_bar'");
    target.rg_tab_host = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'rg_tab_host'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    UserCommentActivity target = this.target;
    // A second unbind fails fast. After clearing its own fields, it chains to the base unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.view_tab_bar = null;
    target.rg_tab_host = null;

    super.unbind();
  }
}
