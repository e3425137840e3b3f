/*
 * Connects the activity's eight view fields to their layout ids and releases them again, extending
 * the base MVP binding. Each lookup is required and checked against its view type. The
 * one-argument constructor uses the window's decor view as the search root.
 */
package com.norvetra.lanviria.home.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.GameProgressView;
import com.norvetra.ui.customview.MultipleStatusView;

public class ExamGameRoomActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ExamGameRoomActivity activity;

  @UiThread
  public ExamGameRoomActivity_ViewBinding(ExamGameRoomActivity activity) {
    // The decor view works as a root because it contains the whole inflated layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExamGameRoomActivity_ViewBinding(ExamGameRoomActivity activity, View source) {
    super(activity, source);

    // The activity reference is kept so unbind can clear the same fields later.
    this.activity = activity;

    // findRequiredViewAsType fails with the quoted field name if an id is missing or has the wrong
    // view type.
    activity.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    activity.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    activity.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'mProgressTv'", TextView.class);
    activity.mProgressDetailTv = Utils.findRequiredViewAsType(source, R.id.progress_detail_tv, "field 'mProgressDetailTv'", TextView.class);
    activity.mQusContentTv = Utils.findRequiredViewAsType(source, R.id.qus_content, "field 'mQusContentTv'", TextView.class);
    activity.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'mAuthorTv'", TextView.class);
    activity.mCountdownGpv = Utils.findRequiredViewAsType(source, R.id.countdown_gpv, "field 'mCountdownGpv'", GameProgressView.class);
    activity.mQuestionContainLl = Utils.findRequiredViewAsType(source, R.id.question_contain_ll, "field 'mQuestionContainLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamGameRoomActivity activity = this.activity;
    // A second unbind throws, because the first call sets the activity reference to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.mMultipleStatusView = null;
    activity.mProgressBar = null;
    activity.mProgressTv = null;
    activity.mProgressDetailTv = null;
    activity.mQusContentTv = null;
    activity.mAuthorTv = null;
    activity.mCountdownGpv = null;
    activity.mQuestionContainLl = null;
    // The subclass clears its own fields before the base binding releases the fields it handles.
    super.unbind();
  }
}
