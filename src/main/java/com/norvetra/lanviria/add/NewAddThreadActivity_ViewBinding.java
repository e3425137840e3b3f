/*
 * Finds the activity's five bound views in the given root (the window decor view by default) after
 * the base class binds its own, and assigns them to its package-visible fields; a missing required
 * view makes the lookup fail.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class NewAddThreadActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private NewAddThreadActivity target;

  @UiThread
  public NewAddThreadActivity_ViewBinding(NewAddThreadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddThreadActivity_ViewBinding(NewAddThreadActivity target, View source) {
    super(target, source);

    this.target = target;

    target.addSaveTv = Utils.findRequiredViewAsType(source, R.id.add_save_tv, "field 'addSaveTv'", TextView.class);
    target.addPublishTv = Utils.findRequiredViewAsType(source, R.id.add_publish_tv, "field 'addPublishTv'", TextView.class);
    target.addRv = Utils.findRequiredViewAsType(source, R.id.add_rv, "field 'addRv'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.mViewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask'");
  }

  @Override
  public void unbind() {
    NewAddThreadActivity target = this.target;
    // Unbinding works once: a second call throws, because target was cleared the first time.
    // Fields are nulled before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addSaveTv = null;
    target.addPublishTv = null;
    target.addRv = null;
    target.tvTip = null;
    target.mViewMask = null;

    super.unbind();
  }
}
