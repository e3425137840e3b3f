/*
 * Connects the question detail activity's six view fields to views in its layout by id, and
 * releases them again. The one-argument constructor searches the window's decor view; the
 * two-argument constructor first passes the activity and root to the base binding, then looks up
 * each view, which must exist with the stated type. unbind nulls the six fields and then lets the
 * base class release its own bindings.
 */
package com.norvetra.lanviria.home.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class ExamGameQuestionDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ExamGameQuestionDetailActivity activity;

  @UiThread
  public ExamGameQuestionDetailActivity_ViewBinding(ExamGameQuestionDetailActivity activity) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExamGameQuestionDetailActivity_ViewBinding(ExamGameQuestionDetailActivity activity,
      View source) {
    super(activity, source);

    this.activity = activity;

    // findRequiredViewAsType fails if the id is absent or the view is not an EditText; the quoted
    // field name is used in that error message.
    activity.qsTitleEt = Utils.findRequiredViewAsType(source, R.id.qs_title, "field 'qsTitleEt'", EditText.class);
    activity.qsVrifyTv = Utils.findRequiredViewAsType(source, R.id.qs_verify_tv, "field 'qsVrifyTv'", TextView.class);
    activity.qsVrifyTipsTv = Utils.findRequiredViewAsType(source, R.id.qs_verify_tips_tv, "field 'qsVrifyTipsTv'", TextView.class);
    activity.answerContainLl = Utils.findRequiredViewAsType(source, R.id.answer_contain_ll, "field 'answerContainLl'", LinearLayout.class);
    activity.qsEditTv = Utils.findRequiredViewAsType(source, R.id.qs_edit_tv, "field 'qsEditTv'", TextView.class);
    activity.qsDelTv = Utils.findRequiredViewAsType(source, R.id.qs_del_tv, "field 'qsDelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamGameQuestionDetailActivity activity = this.activity;
    // A second unbind fails here, because the first one cleared the stored activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.qsTitleEt = null;
    activity.qsVrifyTv = null;
    activity.qsVrifyTipsTv = null;
    activity.answerContainLl = null;
    activity.qsEditTv = null;
    activity.qsDelTv = null;

    // Base bindings are released last, after this class has cleared its own fields.
    super.unbind();
  }
}
