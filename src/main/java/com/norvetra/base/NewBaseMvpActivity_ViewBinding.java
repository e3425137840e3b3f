/*
 * The two-argument constructor looks up each view by id in source and casts it to its field's
 * type. A missing id or a wrong class makes the lookup throw, and the quoted field name appears in
 * that message. The one-argument form uses the activity's decor view as source. unbind nulls every
 * field and the target, so a second unbind throws IllegalStateException. Subclass bindings such as
 * AdActivity_ViewBinding clear their own fields first and then call this unbind.
 */
package com.norvetra.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;

/**
 * Butter Knife binding for NewBaseMvpActivity: fills the title bar and base_view fields from the bound
 * view and clears them again in unbind.
 */
public class NewBaseMvpActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the binding as already released.
   */
  private NewBaseMvpActivity target;

  @UiThread
  public NewBaseMvpActivity_ViewBinding(NewBaseMvpActivity target) {
    // The decor view is the root of the whole window, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBaseMvpActivity_ViewBinding(NewBaseMvpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class.
    target.baseTitleBar = Utils.findRequiredViewAsType(source, R.id.base_title_bar, "field 'baseTitleBar'", RelativeLayout.class);
    target.titleBarReturn = Utils.findRequiredViewAsType(source, R.id.title_bar_return, "field 'titleBarReturn'", ImageView.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleBarActionText = Utils.findRequiredViewAsType(source, R.id.title_bar_action_text, "field 'titleBarActionText'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.title_cart_count = Utils.findRequiredViewAsType(source, R.id.title_cart_count, "field 'title_cart_count'", TextView.class);
    target.titleBarShare = Utils.findRequiredViewAsType(source, R.id.title_bar_share, "field 'titleBarShare'", ImageView.class);
    target.titleBarCollecttion = Utils.findRequiredViewAsType(source, R.id.title_bar_collecttion, "field 'titleBarCollecttion'", ImageView.class);
    target.authorOnly = Utils.findRequiredViewAsType(source, R.id.author_only, "field 'authorOnly'", ImageView.class);
    target.titleRefresh = Utils.findRequiredViewAsType(source, R.id.title_Refresh, "field 'titleRefresh'", ImageView.class);
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", LinearLayout.class);
    // baseDivider is bound as a plain View, with no cast.
    target.baseDivider = Utils.findRequiredView(source, R.id.base_bar_divider, "field 'baseDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBaseMvpActivity target = this.target;
    // The target is read and cleared before the fields, so any repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.baseTitleBar = null;
    target.titleBarReturn = null;
    target.titleBarTitle = null;
    target.titleBarActionText = null;
    target.mTvTitleRight = null;
    target.title_cart_count = null;
    target.titleBarShare = null;
    target.titleBarCollecttion = null;
    target.authorOnly = null;
    target.titleRefresh = null;
    target.baseView = null;
    target.baseDivider = null;
  }
}
