/*
 * Looks up the refund form's text views, inputs, rows and pictures in a given root, stores them on
 * the activity, and sends clicks on eight of them to the activity's single onClick. The base
 * binding runs first, so its fields are ready before these are set. Each clickable view is also
 * kept in a private field here, because unbind clears the activity's fields before it detaches the
 * listeners. It needs its own references to reach those views. unbind works only once; it leaves
 * the activity with null views and the views without listeners.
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
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Butter Knife binding for NewReturnDetailActivity2: the refund form's views, with the clickable
 * rows, pictures and submit button sent to onClick.
 */
public class NewReturnDetailActivity2_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; null marks a binding already released.
   */
  private NewReturnDetailActivity2 target;
  /**
   * Clickable views held so unbind can remove their listeners; for the picture views this is the
   * same object the activity gets as an ImageView, kept here as a plain View.
   */
  private View view_reason_rl;
  private View view_num_title_rl;
  private View view_check_express_rl;
  private View view_iv_take_photo;
  private View view_tv_submit;
  private View view_iv1;
  private View view_iv2;
  private View view_iv3;

  @UiThread
  public NewReturnDetailActivity2_ViewBinding(final NewReturnDetailActivity2 target, View source) {
    super(target, source);
    this.target = target;

    // Reused for every clickable lookup: findRequiredView fetches the view, which is then stored
    // on the activity, kept in a private field and given a listener.
    View view;
    target.reason_tv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reason_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.check_express_tv = Utils.findRequiredViewAsType(source, R.id.check_express_tv, "field 'check_express_tv'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", EditText.class);
    target.eva_title_tv = Utils.findRequiredViewAsType(source, R.id.eva_title_tv, "field 'eva_title_tv'", TextView.class);
    target.express_num_et = Utils.findRequiredViewAsType(source, R.id.express_num_et, "field 'express_num_et'", EditText.class);
    target.des_et = Utils.findRequiredViewAsType(source, R.id.des_et, "field 'des_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reason_rl, "field 'reason_rl' and method 'onClick'");
    target.reason_rl = view;
    view_reason_rl = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight listeners call the same onClick with the view that was clicked, so the
        // activity must tell them apart by that view.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_title_rl, "field 'num_title_rl' and method 'onClick'");
    target.num_title_rl = view;
    view_num_title_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_express_rl, "field 'check_express_rl' and method 'onClick'");
    target.check_express_rl = view;
    view_check_express_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound without a type, so any View subclass at these ids is accepted.
    target.money_rl = Utils.findRequiredView(source, R.id.money_rl, "field 'money_rl'");
    target.money_divider = Utils.findRequiredView(source, R.id.money_divider, "field 'money_divider'");
    target.express_num_rl = Utils.findRequiredView(source, R.id.express_num_rl, "field 'express_num_rl'");
    target.evaLl = Utils.findRequiredViewAsType(source, R.id.ll_eva, "field 'evaLl'", LinearLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'onClick'");
    // castView throws IllegalStateException if the found view is not an ImageView; the uncast
    // reference is kept for listener removal.
    target.mIvTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'mIvTakePhoto'", ImageView.class);
    view_iv_take_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view_tv_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv1, "field 'returnIv1' and method 'onClick'");
    target.returnIv1 = Utils.castView(view, R.id.iv1, "field 'returnIv1'", ImageView.class);
    view_iv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'returnIv2' and method 'onClick'");
    target.returnIv2 = Utils.castView(view, R.id.iv2, "field 'returnIv2'", ImageView.class);
    view_iv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'returnIv3' and method 'onClick'");
    target.returnIv3 = Utils.castView(view, R.id.iv3, "field 'returnIv3'", ImageView.class);
    view_iv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewReturnDetailActivity2 target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity holds no views after unbind.
    target.reason_tv = null;
    target.num_tv = null;
    target.check_express_tv = null;
    target.money_tv = null;
    target.eva_title_tv = null;
    target.express_num_et = null;
    target.des_et = null;
    target.reason_rl = null;
    target.num_title_rl = null;
    target.check_express_rl = null;
    target.money_rl = null;
    target.money_divider = null;
    target.express_num_rl = null;
    target.evaLl = null;
    target.mMultipleStatusView = null;
    target.mIvTakePhoto = null;
    target.tv_submit = null;
    target.returnIv1 = null;
    target.returnIv2 = null;
    target.returnIv3 = null;

    // Removing each listener drops the captured activity reference from the view. The private
    // fields are used because the activity's own fields were nulled above.
    view_reason_rl.setOnClickListener(null);
    view_reason_rl = null;
    view_num_title_rl.setOnClickListener(null);
    view_num_title_rl = null;
    view_check_express_rl.setOnClickListener(null);
    view_check_express_rl = null;
    view_iv_take_photo.setOnClickListener(null);
    view_iv_take_photo = null;
    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;
    view_iv1.setOnClickListener(null);
    view_iv1 = null;
    view_iv2.setOnClickListener(null);
    view_iv2 = null;
    view_iv3.setOnClickListener(null);
    view_iv3 = null;

    // The base binding is released last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
