/*
 * ButterKnife-style binding for ExamGameSubmitActivity. The constructor looks up each view by id
 * in the source view and assigns it to the activity's fields, after the base class binds its own
 * views. unbind nulls those fields and then lets the base class unbind. Calling unbind a second
 * time throws an IllegalStateException.
 */
package com.norvetra.lanviria.home.game;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class ExamGameSubmitActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ExamGameSubmitActivity activity;

  @UiThread
  public ExamGameSubmitActivity_ViewBinding(ExamGameSubmitActivity activity) {
    // The one-argument form uses the activity's decor view as the source, so the whole window is
    // searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExamGameSubmitActivity_ViewBinding(ExamGameSubmitActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // findRequiredViewAsType fails if an id is missing from the layout or the view has the wrong
    // type, so the layout must contain all six ids.
    activity.qsTitleEt = Utils.findRequiredViewAsType(source, R.id.qs_title, "field 'qsTitleEt'", EditText.class);
    activity.qsSelectionTv = Utils.findRequiredViewAsType(source, R.id.qs_selection, "field 'qsSelectionTv'", TextView.class);
    activity.qsTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'qsTipsTv'", TextView.class);
    activity.qsSubmitTv = Utils.findRequiredView(source, R.id.submit_tv, "field 'qsSubmitTv'");
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.answerContainLl = Utils.findRequiredViewAsType(source, R.id.answer_contain_ll, "field 'answerContainLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamGameSubmitActivity activity = this.activity;
    // The activity reference is cleared before the fields, so a second call finds it null and
    // throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.qsTitleEt = null;
    activity.qsSelectionTv = null;
    activity.qsTipsTv = null;
    activity.qsSubmitTv = null;
    activity.recyclerView = null;
    activity.answerContainLl = null;

    super.unbind();
  }
}
