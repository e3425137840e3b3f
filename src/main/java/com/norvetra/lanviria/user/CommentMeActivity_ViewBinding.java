/*
 * Wires a CommentMeActivity's views into its fields and sends clicks on three of them to the
 * activity's onClick. The constructor finds each required view under the given root and casts it
 * to the field's type. For the face icon, the feedback text field and the send button, it also
 * keeps the view and installs a debouncing click listener. unbind reverses this: it nulls every
 * field, removes the three listeners, then lets the base binding clear its own part, and it may
 * run only once.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;

public class CommentMeActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private CommentMeActivity target;

  /**
   * This field and the two below are kept only so unbind can remove the click listeners installed
   * on these views.
   */
  private View viewItemEditFace;

  private View viewFeedbackEt;

  private View viewFeedbackSend;

  @UiThread
  public CommentMeActivity_ViewBinding(CommentMeActivity target) {
    // Uses the window's decor view as the root, so every id may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentMeActivity_ViewBinding(final CommentMeActivity target, View source) {
    // The base binding runs first, so its fields are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent,
    // so a missing view fails here and not on first use.
    view = Utils.findRequiredView(source, R.id.item_edit_face, "field 'itemEditFace' and method 'onClick'");
    target.itemEditFace = Utils.castView(view, R.id.item_edit_face, "field 'itemEditFace'", ImageView.class);
    viewItemEditFace = view;
    // The debouncing listener ignores a burst of repeated taps, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views share the activity's single onClick, which must tell them apart by the
        // view it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_et, "field 'feedbackEt' and method 'onClick'");
    target.feedbackEt = Utils.castView(view, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    viewFeedbackEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_send, "field 'feedbackSend' and method 'onClick'");
    target.feedbackSend = Utils.castView(view, R.id.feedback_send, "field 'feedbackSend'", TextView.class);
    viewFeedbackSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views get no listeners. findRequiredViewAsType finds and casts in one step,
    // and fails if the view is missing or of another type.
    target.feedbackBottomLl = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_ll, "field 'feedbackBottomLl'", LinearLayout.class);
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", JazzyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.faceLl = Utils.findRequiredViewAsType(source, R.id.face_ll, "field 'faceLl'", LinearLayout.class);
    target.feedbackLl = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'feedbackLl'", LinearLayout.class);
    target.newCommentMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.new_comment_multiplestatusview, "field 'newCommentMultiplestatusview'", MultipleStatusView.class);
    target.newCommentRv = Utils.findRequiredViewAsType(source, R.id.new_comment_rv, "field 'newCommentRv'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentMeActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws instead of running the
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemEditFace = null;
    target.feedbackEt = null;
    target.feedbackSend = null;
    target.feedbackBottomLl = null;
    target.facePager = null;
    target.indicator = null;
    target.faceLl = null;
    target.feedbackLl = null;
    target.newCommentMultiplestatusview = null;
    target.newCommentRv = null;
    target.contentView = null;

    // The listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that reference the activity.
    viewItemEditFace.setOnClickListener(null);
    viewItemEditFace = null;
    viewFeedbackEt.setOnClickListener(null);
    viewFeedbackEt = null;
    viewFeedbackSend.setOnClickListener(null);
    viewFeedbackSend = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
