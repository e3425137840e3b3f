/*
 * Connects the ranking activity's two tab views, three text fields and avatar image to views in
 * its layout by id, and releases them again. The one-argument constructor searches the window's
 * decor view; the two-argument constructor first passes the activity and root to the base binding,
 * then looks up each view, which must exist with the stated type. unbind nulls the six fields and
 * then lets the base class release its own bindings.
 */
package com.norvetra.lanviria.home.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.CheckedTabView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExamGameRankingListActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ExamGameRankingListActivity activity;

  @UiThread
  public ExamGameRankingListActivity_ViewBinding(ExamGameRankingListActivity activity) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExamGameRankingListActivity_ViewBinding(ExamGameRankingListActivity activity,
      View source) {
    super(activity, source);

    this.activity = activity;

    activity.ctvWeek = Utils.findRequiredViewAsType(source, R.id.ctv_week, "field 'ctvWeek'", CheckedTabView.class);
    activity.ctvMonth = Utils.findRequiredViewAsType(source, R.id.ctv_month, "field 'ctvMonth'", CheckedTabView.class);
    // The field rankTv is bound to the view with id qs_content_tv.
    activity.rankTv = Utils.findRequiredViewAsType(source, R.id.qs_content_tv, "field 'rankTv'", TextView.class);
    activity.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    activity.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    activity.avatarCiv = Utils.findRequiredViewAsType(source, R.id.avatar_civ, "field 'avatarCiv'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ExamGameRankingListActivity activity = this.activity;
    // A second unbind fails here, because the first one cleared the stored activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.ctvWeek = null;
    activity.ctvMonth = null;
    activity.rankTv = null;
    activity.nameTv = null;
    activity.scoreTv = null;
    activity.avatarCiv = null;

    // Base bindings are released last, after this class has cleared its own fields.
    super.unbind();
  }
}
