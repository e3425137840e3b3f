/*
 * Connects ExamGameOverActivity's view fields, including the status view, to the result layout and
 * clears them on unbind. Each lookup runs against one source view after the parent binding has
 * done its own. unbind reverses the assignments before delegating to the parent.
 */
package com.norvetra.lanviria.home.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExamGameOverActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by the first unbind, which lets a second call be detected.
   */
  private ExamGameOverActivity target;

  @UiThread
  public ExamGameOverActivity_ViewBinding(ExamGameOverActivity target) {
    // The decor view is the default source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamGameOverActivity_ViewBinding(ExamGameOverActivity target, View source) {
    super(target, source);

    this.target = target;

    // The two button areas are plain View lookups; a missing id throws with the field name in the
    // message.
    target.continueLl = Utils.findRequiredView(source, R.id.continue_ll, "field 'continueLl'");
    target.shareLl = Utils.findRequiredView(source, R.id.share_ll, "field 'shareLl'");
    // Typed lookups also fail if the view found is not of the field's class.
    target.userAvatarCiv = Utils.findRequiredViewAsType(source, R.id.user_avatar_civ, "field 'userAvatarCiv'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.fishingCurrencyTv = Utils.findRequiredViewAsType(source, R.id.fishing_currency_tv, "field 'fishingCurrencyTv'", TextView.class);
    target.fishingHonorTv = Utils.findRequiredViewAsType(source, R.id.fishing_honor_tv, "field 'fishingHonorTv'", TextView.class);
    target.fishingHonorDesTv = Utils.findRequiredViewAsType(source, R.id.fishing_honor_des_tv, "field 'fishingHonorDesTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    // The status view must exist in the layout too, because initViews calls showLoading on it
    // right away.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    ExamGameOverActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueLl = null;
    target.shareLl = null;
    target.userAvatarCiv = null;
    target.userNameTv = null;
    target.rightTv = null;
    target.scoreTv = null;
    target.fishingCurrencyTv = null;
    target.fishingHonorTv = null;
    target.fishingHonorDesTv = null;
    target.tipsTv = null;
    target.multipleStatusView = null;

    // Parent bindings are cleared after this class's fields.
    super.unbind();
  }
}
