/*
 * Binds every view of the return detail screen from a root view onto the activity, after the base
 * binding has bound its own fields. In unbind it clears them before releasing the base. The views
 * are the status view and ScrollView, state and explanation texts, refund and return rows, and two
 * strips of alternating icon and line images. Every lookup is required, so the layout must hold
 * all of these ids at once.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Butter Knife binding for ReturnDetailActivity. It fills the screen's view fields from the layout
 * and clears them again in unbind.
 */
public class ReturnDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; null here means the binding was already released.
   */
  private ReturnDetailActivity target;

  @UiThread
  public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, and ids anywhere in the window can match.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is absent or the view is of
    // another class, stopping the binding at the first failure.
    target.returnMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.return_multiplestatusview, "field 'returnMultiplestatusview'", MultipleStatusView.class);
    target.returnStateTv = Utils.findRequiredViewAsType(source, R.id.return_state_tv, "field 'returnStateTv'", TextView.class);
    target.returnExplainTv = Utils.findRequiredViewAsType(source, R.id.return_explain_tv, "field 'returnExplainTv'", TextView.class);
    target.returnRemarkTv = Utils.findRequiredViewAsType(source, R.id.return_remark_tv, "field 'returnRemarkTv'", TextView.class);
    target.returnNumberTv = Utils.findRequiredViewAsType(source, R.id.return_number_tv, "field 'returnNumberTv'", TextView.class);
    target.returnPriceTv = Utils.findRequiredViewAsType(source, R.id.return_price_tv, "field 'returnPriceTv'", TextView.class);
    // Each lookup is independent, so binding order matters only for which missing id is reported
    // first.
    target.returnTv3 = Utils.findRequiredViewAsType(source, R.id.return_tv3, "field 'returnTv3'", TextView.class);
    target.returnRemarkTv1 = Utils.findRequiredViewAsType(source, R.id.return_remark_tv1, "field 'returnRemarkTv1'", TextView.class);
    target.returnExplainTv1 = Utils.findRequiredViewAsType(source, R.id.return_explain_tv1, "field 'returnExplainTv1'", TextView.class);
    target.returnScheduleRl = Utils.findRequiredViewAsType(source, R.id.return_schedule_rl, "field 'returnScheduleRl'", RelativeLayout.class);
    target.returnRefundTv1 = Utils.findRequiredViewAsType(source, R.id.return_refund_tv1, "field 'returnRefundTv1'", TextView.class);
    target.returnRefundTv2 = Utils.findRequiredViewAsType(source, R.id.return_refund_tv2, "field 'returnRefundTv2'", TextView.class);
    target.returnRefundTv3 = Utils.findRequiredViewAsType(source, R.id.return_refund_tv3, "field 'returnRefundTv3'", TextView.class);
    target.returnPaymentRl = Utils.findRequiredViewAsType(source, R.id.return_payment_rl, "field 'returnPaymentRl'", RelativeLayout.class);
    target.returnReasonTv = Utils.findRequiredViewAsType(source, R.id.return_reason_tv, "field 'returnReasonTv'", TextView.class);
    target.returnPaymentTv = Utils.findRequiredViewAsType(source, R.id.return_payment_tv, "field 'returnPaymentTv'", TextView.class);
    target.returnSuccessTv = Utils.findRequiredViewAsType(source, R.id.return_success_tv, "field 'returnSuccessTv'", TextView.class);
    target.returnSuccessRl = Utils.findRequiredViewAsType(source, R.id.return_success_rl, "field 'returnSuccessRl'", RelativeLayout.class);
    target.returnReasonTv1 = Utils.findRequiredViewAsType(source, R.id.return_reason_tv1, "field 'returnReasonTv1'", TextView.class);
    // The refund rows and the return rows each have their own LinearLayout, returnRefundLl and
    // returnReturnLl.
    target.returnRefundLl = Utils.findRequiredViewAsType(source, R.id.return_refund_ll, "field 'returnRefundLl'", LinearLayout.class);
    target.returnTv1 = Utils.findRequiredViewAsType(source, R.id.return_tv1, "field 'returnTv1'", TextView.class);
    target.returnTv2 = Utils.findRequiredViewAsType(source, R.id.return_tv2, "field 'returnTv2'", TextView.class);
    target.returnReturnTv1 = Utils.findRequiredViewAsType(source, R.id.return_return_tv1, "field 'returnReturnTv1'", TextView.class);
    target.returnReturnTv2 = Utils.findRequiredViewAsType(source, R.id.return_return_tv2, "field 'returnReturnTv2'", TextView.class);
    target.returnReturnTv3 = Utils.findRequiredViewAsType(source, R.id.return_return_tv3, "field 'returnReturnTv3'", TextView.class);
    target.returnReturnTv4 = Utils.findRequiredViewAsType(source, R.id.return_return_tv4, "field 'returnReturnTv4'", TextView.class);
    target.returnReturnLl = Utils.findRequiredViewAsType(source, R.id.return_return_ll, "field 'returnReturnLl'", LinearLayout.class);
    // Return strip, bound as icon, line, icon, line, icon, line, icon: four icons with three
    // lines.
    target.returnIcon1Iv = Utils.findRequiredViewAsType(source, R.id.return_icon1_iv, "field 'returnIcon1Iv'", ImageView.class);
    target.returnLine1Iv = Utils.findRequiredViewAsType(source, R.id.return_line1_iv, "field 'returnLine1Iv'", ImageView.class);
    target.returnIcon2Iv = Utils.findRequiredViewAsType(source, R.id.return_icon2_iv, "field 'returnIcon2Iv'", ImageView.class);
    target.returnLine2Iv = Utils.findRequiredViewAsType(source, R.id.return_line2_iv, "field 'returnLine2Iv'", ImageView.class);
    target.returnIcon3Iv = Utils.findRequiredViewAsType(source, R.id.return_icon3_iv, "field 'returnIcon3Iv'", ImageView.class);
    target.returnLine3Iv = Utils.findRequiredViewAsType(source, R.id.return_line3_iv, "field 'returnLine3Iv'", ImageView.class);
    target.returnIcon4Iv = Utils.findRequiredViewAsType(source, R.id.return_icon4_iv, "field 'returnIcon4Iv'", ImageView.class);
    // The refund strip follows the same alternation one step shorter, with three icons and two
    // lines, and its own refundScheduleRl container.
    target.refundIcon1Iv = Utils.findRequiredViewAsType(source, R.id.refund_icon1_iv, "field 'refundIcon1Iv'", ImageView.class);
    target.refundLine1Iv = Utils.findRequiredViewAsType(source, R.id.refund_line1_iv, "field 'refundLine1Iv'", ImageView.class);
    target.refundIcon2Iv = Utils.findRequiredViewAsType(source, R.id.refund_icon2_iv, "field 'refundIcon2Iv'", ImageView.class);
    target.refundLine2Iv = Utils.findRequiredViewAsType(source, R.id.refund_line2_iv, "field 'refundLine2Iv'", ImageView.class);
    target.refundIcon3Iv = Utils.findRequiredViewAsType(source, R.id.refund_icon3_iv, "field 'refundIcon3Iv'", ImageView.class);
    target.refundScheduleRl = Utils.findRequiredViewAsType(source, R.id.refund_schedule_rl, "field 'refundScheduleRl'", RelativeLayout.class);
    // returnImageLl is a LinearLayout; none of its children are bound here.
    target.returnImageLl = Utils.findRequiredViewAsType(source, R.id.return_image_ll, "field 'returnImageLl'", LinearLayout.class);
    // content_view must be a ScrollView in this layout, while other screens bind the same id as a
    // RecyclerView or SwipeRefreshLayout.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ReturnDetailActivity target = this.target;
    // Because the first unbind sets target to null, a second call throws here rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor assigned, in the same order, so the activity keeps no view
    // after unbind; a new binding line needs a matching clear.
    target.returnMultiplestatusview = null;
    target.returnStateTv = null;
    target.returnExplainTv = null;
    target.returnRemarkTv = null;
    target.returnNumberTv = null;
    target.returnPriceTv = null;
    target.returnTv3 = null;
    target.returnRemarkTv1 = null;
    target.returnExplainTv1 = null;
    target.returnScheduleRl = null;
    target.returnRefundTv1 = null;
    target.returnRefundTv2 = null;
    target.returnRefundTv3 = null;
    target.returnPaymentRl = null;
    target.returnReasonTv = null;
    target.returnPaymentTv = null;
    target.returnSuccessTv = null;
    target.returnSuccessRl = null;
    target.returnReasonTv1 = null;
    target.returnRefundLl = null;
    target.returnTv1 = null;
    target.returnTv2 = null;
    target.returnReturnTv1 = null;
    target.returnReturnTv2 = null;
    target.returnReturnTv3 = null;
    target.returnReturnTv4 = null;
    target.returnReturnLl = null;
    target.returnIcon1Iv = null;
    target.returnLine1Iv = null;
    target.returnIcon2Iv = null;
    target.returnLine2Iv = null;
    target.returnIcon3Iv = null;
    target.returnLine3Iv = null;
    target.returnIcon4Iv = null;
    target.refundIcon1Iv = null;
    target.refundLine1Iv = null;
    target.refundIcon2Iv = null;
    target.refundLine2Iv = null;
    target.refundIcon3Iv = null;
    target.refundScheduleRl = null;
    target.returnImageLl = null;
    target.contentView = null;

    // The base binding's fields are cleared last, the reverse of the constructor.
    super.unbind();
  }
}
