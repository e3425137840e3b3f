/*
 * Connects ChangeNameActivity's annotated fields to views in its layout and sends clicks on the
 * submit and return views to the activity's onClick. The one-argument constructor searches from
 * the window's decor view. The two-argument constructor lets the base class bind first and then
 * looks up each id, failing on any view that is missing or of the wrong type. unbind can run only
 * once: it clears the activity's fields, removes both click listeners and then calls the base
 * unbind. A second call throws.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.EditTextPlus;

public class ChangeNameActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses null as the already-cleared marker.
   */
  private ChangeNameActivity target;

  /**
   * These two views are kept only so unbind can later remove the listeners set on them.
   */
  private View changePushBtView;
  private View titleBarLoginReturnView;

  @UiThread
  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    // The base binding runs first, from the same root view.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an ImageView; the quoted text only names the
    // field in that error.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.changeNameEt = Utils.findRequiredViewAsType(source, R.id.change_name_et, "field 'changeNameEt'", EditTextPlus.class);
    target.changeTv = Utils.findRequiredViewAsType(source, R.id.change_tv, "field 'changeTv'", TextView.class);
    // The lookup and the cast are done separately, so the same View can be both stored for unbind
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.change_push_bt, "field 'changePushBt' and method 'onClick'");
    target.changePushBt = Utils.castView(view, R.id.change_push_bt, "field 'changePushBt'", Button.class);
    changePushBtView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its posted re-enable runs,
    // so a fast double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_login_return, "field 'titleBarLoginReturn' and method 'onClick'");
    target.titleBarLoginReturn = Utils.castView(view, R.id.title_bar_login_return, "field 'titleBarLoginReturn'", ImageView.class);
    titleBarLoginReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBarLoginTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_login_title, "field 'titleBarLoginTitle'", TextView.class);
    target.titleBarActionLoginText = Utils.findRequiredViewAsType(source, R.id.title_bar_action_login_text, "field 'titleBarActionLoginText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeNameActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so a failure partway through still counts as
    // unbound.
    this.target = null;

    target.mIvBg = null;
    target.changeNameEt = null;
    target.changeTv = null;
    target.changePushBt = null;
    target.titleBarLoginReturn = null;
    target.titleBarLoginTitle = null;
    target.titleBarActionLoginText = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold
    // target.
    changePushBtView.setOnClickListener(null);
    changePushBtView = null;
    titleBarLoginReturnView.setOnClickListener(null);
    titleBarLoginReturnView = null;

    // The base unbind runs last, after this class's own cleanup.
    super.unbind();
  }
}
