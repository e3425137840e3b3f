/*
 * Connects ExamGameHomeActivity's view fields to its layout and clears them again. The constructor
 * lets the parent binding run first, then looks up each id in the source view and assigns it to
 * the matching field. unbind nulls the same fields before handing off to the parent binding.
 */
package com.norvetra.lanviria.home.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExamGameHomeActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private ExamGameHomeActivity target;

  @UiThread
  public ExamGameHomeActivity_ViewBinding(ExamGameHomeActivity target) {
    // With no source given, lookups run against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamGameHomeActivity_ViewBinding(ExamGameHomeActivity target, View source) {
    // The parent binds its own views first, from the same source.
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is absent and names the field in the message; the three
    // cards only need the View type.
    target.mGameStartRl = Utils.findRequiredView(source, R.id.game_start_rl, "field 'mGameStartRl'");
    target.mGameRankingListRl = Utils.findRequiredView(source, R.id.game_ranking_list_rl, "field 'mGameRankingListRl'");
    target.mGameSubmitRl = Utils.findRequiredView(source, R.id.game_submit_rl, "field 'mGameSubmitRl'");
    // The AsType variant also checks the view's class, so a layout that swaps the widget type
    // fails here rather than at first use.
    target.userAvatarCiv = Utils.findRequiredViewAsType(source, R.id.user_avatar_civ, "field 'userAvatarCiv'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.rankingNumTv = Utils.findRequiredViewAsType(source, R.id.ranking_num_tv, "field 'rankingNumTv'", TextView.class);
    target.scoreNumTv = Utils.findRequiredViewAsType(source, R.id.score_num_tv, "field 'scoreNumTv'", TextView.class);
    target.rankingDesTv = Utils.findRequiredViewAsType(source, R.id.ranking_des_tv, "field 'rankingDesTv'", TextView.class);
    target.startDesTv = Utils.findRequiredViewAsType(source, R.id.start_des_tv, "field 'startDesTv'", TextView.class);
    target.submitDesTv = Utils.findRequiredViewAsType(source, R.id.submit_des_tv, "field 'submitDesTv'", TextView.class);
    target.tipsTopTv = Utils.findRequiredViewAsType(source, R.id.tips_top_tv, "field 'tipsTopTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.modeContainer = Utils.findRequiredViewAsType(source, R.id.game_mode_container, "field 'modeContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ExamGameHomeActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree once unbound.
    target.mGameStartRl = null;
    target.mGameRankingListRl = null;
    target.mGameSubmitRl = null;
    target.userAvatarCiv = null;
    target.userNameTv = null;
    target.rankingNumTv = null;
    target.scoreNumTv = null;
    target.rankingDesTv = null;
    target.startDesTv = null;
    target.submitDesTv = null;
    target.tipsTopTv = null;
    target.tipsTv = null;
    target.modeContainer = null;

    // Parent fields are cleared last, after this class's own.
    super.unbind();
  }
}
