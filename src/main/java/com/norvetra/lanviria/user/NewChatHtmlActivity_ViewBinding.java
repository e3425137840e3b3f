/*
 * Connects NewChatHtmlActivity's fields to views found in a source view and routes clicks on the
 * emoji button, input box, send button and add-image button to its onClick. Lookups use
 * Utils.findRequiredView and its variants, whose messages name the field when a view is missing or
 * has the wrong type. unbind undoes this: it nulls the activity's fields, removes the four click
 * listeners, then lets the base binding unbind; a second call throws.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.ProgressWebView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;

public class NewChatHtmlActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value means the bindings are already released.
   */
  private NewChatHtmlActivity target;

  /**
   * Kept so unbind can remove their click listeners.
   */
  private View itemEditFaceView;
  private View feedbackEtView;
  private View feedbackSendView;
  private View itemAddImgView;

  @UiThread public NewChatHtmlActivity_ViewBinding(NewChatHtmlActivity target) {
    // Binds against the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public NewChatHtmlActivity_ViewBinding(final NewChatHtmlActivity target, View source) {
    super(target, source);

    this.target = target;

    target.chatHtmlWv = Utils.findRequiredViewAsType(source, R.id.chat_html_wv, "field 'chatHtmlWv'", ProgressWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_edit_face, "field 'itemEditFace' and method 'onClick'");
    target.itemEditFace = Utils.castView(view, R.id.item_edit_face, "field 'itemEditFace'", ImageView.class);
    itemEditFaceView = view;
    // DebouncingOnClickListener filters out near-simultaneous repeat clicks before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_et, "field 'feedbackEt' and method 'onClick'");
    target.feedbackEt = Utils.castView(view, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    feedbackEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_send, "field 'feedbackSend' and method 'onClick'");
    target.feedbackSend = Utils.castView(view, R.id.feedback_send, "field 'feedbackSend'", TextView.class);
    feedbackSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.feedbackBottomLl = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_ll, "field 'feedbackBottomLl'", LinearLayout.class);
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", JazzyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.faceLl = Utils.findRequiredViewAsType(source, R.id.face_ll, "field 'faceLl'", LinearLayout.class);
    target.feedbackLl = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'feedbackLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_add_img, "field 'itemAddImg' and method 'onClick'");
    target.itemAddImg = Utils.castView(view, R.id.item_add_img, "field 'itemAddImg'", ImageView.class);
    itemAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    NewChatHtmlActivity target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatHtmlWv = null;
    target.itemEditFace = null;
    target.feedbackEt = null;
    target.feedbackSend = null;
    target.feedbackBottomLl = null;
    target.facePager = null;
    target.indicator = null;
    target.faceLl = null;
    target.feedbackLl = null;
    target.itemAddImg = null;

    itemEditFaceView.setOnClickListener(null);
    itemEditFaceView = null;
    feedbackEtView.setOnClickListener(null);
    feedbackEtView = null;
    feedbackSendView.setOnClickListener(null);
    feedbackSendView = null;
    itemAddImgView.setOnClickListener(null);
    itemAddImgView = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
