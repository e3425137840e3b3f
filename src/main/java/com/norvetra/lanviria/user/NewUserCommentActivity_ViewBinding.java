/*
 * Wires the views of NewUserCommentActivity's layout into its fields and sends clicks on three of
 * them to the activity's single onClick method. The constructor looks up each required id in the
 * source view, casts it and stores it on the target. The three clickable views are also kept in
 * private fields so unbind can detach their listeners later. unbind reverses this work: it nulls
 * the activity's fields, removes the listeners and then lets the base binding clear its own
 * bindings, so it can run only once, after the constructor.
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

public class NewUserCommentActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private NewUserCommentActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View viewItemEditFace;

  private View viewFeedbackEt;

  private View viewFeedbackSend;

  @UiThread
  public NewUserCommentActivity_ViewBinding(NewUserCommentActivity target) {
    // Uses the window's decor view as the lookup root, so every id may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserCommentActivity_ViewBinding(final NewUserCommentActivity target, View source) {
    // The base binding runs first and binds the fields declared by BaseMvpActivity. This class
    // then binds the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the id is
    // absent. castView does the same if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.item_edit_face, "field 'itemEditFace' and method 'onClick'");
    target.itemEditFace = Utils.castView(view, R.id.item_edit_face, "field 'itemEditFace'", ImageView.class);
    viewItemEditFace = view;
    // All three listeners forward to the same target.onClick, so the activity tells the clicks
    // apart by the view passed in. DebouncingOnClickListener lets a click through only when no
    // other debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // These views take no clicks, so findRequiredViewAsType finds and casts each one in a single
    // step.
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
    NewUserCommentActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing fields twice.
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

    // Listeners are cleared through the stored view references, because the activity's fields were
    // nulled just above.
    viewItemEditFace.setOnClickListener(null);
    viewItemEditFace = null;
    viewFeedbackEt.setOnClickListener(null);
    viewFeedbackEt = null;
    viewFeedbackSend.setOnClickListener(null);
    viewFeedbackSend = null;

    // The base fields are cleared last, after every subclass field and listener.
    super.unbind();
  }
}
