/*
 * Binds the views of LineItemActivity's layout into that activity's fields with Butter Knife
 * helpers, and routes clicks on four views to the activity's single onClick(View). The
 * two-argument constructor does all lookups in one pass, after the base binding has bound its own
 * fields. unbind reverses this: it nulls every field, detaches the four click listeners and then
 * delegates to the base unbind. The binding must be created on the UI thread once the layout is
 * inflated, and unbind may be called only once.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.MultipleStatusView;

public class LineItemActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private LineItemActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners. Each listener
   * captures target, so a listener left attached would keep a reference to the activity.
   */
  private View lineServiceView;
  private View linePhoneView;

  private View indentServiceView;
  private View indentPhoneView;

  @UiThread
  public LineItemActivity_ViewBinding(LineItemActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineItemActivity_ViewBinding(final LineItemActivity target, View source) {
    // The base binding runs first, so fields declared in BaseMvpActivity are bound before this
    // class's fields.
    super(target, source);

    this.target = target;

    // Scratch variable reused for each clickable view: the view is found, cast into its field,
    // stored for unbind and given a listener.
    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from source. It also throws when the view is not of the given class. A layout change
    // that drops or retypes any of these views therefore fails at bind time, not later as a
    // NullPointerException.
    target.lineStateTv = Utils.findRequiredViewAsType(source, R.id.line_state_tv, "field 'lineStateTv'", TextView.class);
    target.returnStoreTv = Utils.findRequiredViewAsType(source, R.id.return_store_tv, "field 'returnStoreTv'", TextView.class);
    target.returnStoreRl = Utils.findRequiredViewAsType(source, R.id.return_store_rl, "field 'returnStoreRl'", RelativeLayout.class);
    target.returnStoreShowTv = Utils.findRequiredViewAsType(source, R.id.return_store_show_tv, "field 'returnStoreShowTv'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.lineOvalView = Utils.findRequiredView(source, R.id.line_oval_view, "field 'lineOvalView'");
    target.logDesTv = Utils.findRequiredViewAsType(source, R.id.log_des_tv, "field 'logDesTv'", TextView.class);
    target.logTimeTv = Utils.findRequiredViewAsType(source, R.id.log_time_tv, "field 'logTimeTv'", TextView.class);
    target.lineLogRl = Utils.findRequiredViewAsType(source, R.id.line_log_rl, "field 'lineLogRl'", RelativeLayout.class);
    target.lineConsigneeTvp = Utils.findRequiredViewAsType(source, R.id.line_consignee_tvp, "field 'lineConsigneeTvp'", TextViewPlus.class);
    target.lineAddressTv = Utils.findRequiredViewAsType(source, R.id.line_address_tv, "field 'lineAddressTv'", TextView.class);
    target.lineLeaveDivider = Utils.findRequiredView(source, R.id.line_leave_divider, "field 'lineLeaveDivider'");
    target.lineLeaveTvp = Utils.findRequiredViewAsType(source, R.id.line_leave_tvp, "field 'lineLeaveTvp'", TextViewPlus.class);
    target.lineLeaveTv = Utils.findRequiredViewAsType(source, R.id.line_leave_tv, "field 'lineLeaveTv'", TextView.class);
    target.lineLeaveRl = Utils.findRequiredViewAsType(source, R.id.line_leave_rl, "field 'lineLeaveRl'", RelativeLayout.class);
    target.linePaymentDivider = Utils.findRequiredView(source, R.id.line_payment_divider, "field 'linePaymentDivider'");
    target.linePaymentTvp = Utils.findRequiredViewAsType(source, R.id.line_payment_tvp, "field 'linePaymentTvp'", TextViewPlus.class);
    target.linePaymentTv = Utils.findRequiredViewAsType(source, R.id.line_payment_tv, "field 'linePaymentTv'", TextView.class);
    target.linePaymentRl = Utils.findRequiredViewAsType(source, R.id.line_payment_rl, "field 'linePaymentRl'", RelativeLayout.class);
    target.lineSrv = Utils.findRequiredViewAsType(source, R.id.line_srv, "field 'lineSrv'", RecyclerView.class);
    target.lineDcTv = Utils.findRequiredViewAsType(source, R.id.line_dc_tv, "field 'lineDcTv'", TextView.class);
    target.lineDcRl = Utils.findRequiredViewAsType(source, R.id.line_dc_rl, "field 'lineDcRl'", RelativeLayout.class);
    target.lineFreightTv = Utils.findRequiredViewAsType(source, R.id.line_freight_tv, "field 'lineFreightTv'", TextView.class);
    target.lineFreightRl = Utils.findRequiredViewAsType(source, R.id.line_freight_rl, "field 'lineFreightRl'", RelativeLayout.class);
    target.lineHuodaoRl = Utils.findRequiredViewAsType(source, R.id.line_huodao_rl, "field 'lineHuodaoRl'", RelativeLayout.class);
    target.lineDcTotalTv = Utils.findRequiredViewAsType(source, R.id.line_dc_total_tv, "field 'lineDcTotalTv'", TextView.class);
    target.lineTotalRl = Utils.findRequiredViewAsType(source, R.id.line_total_rl, "field 'lineTotalRl'", RelativeLayout.class);
    target.lineOrderNumber = Utils.findRequiredViewAsType(source, R.id.line_order_number, "field 'lineOrderNumber'", TextView.class);
    target.lineCreationTime = Utils.findRequiredViewAsType(source, R.id.line_creation_time, "field 'lineCreationTime'", TextView.class);
    target.linePaymentTime = Utils.findRequiredViewAsType(source, R.id.line_payment_time, "field 'linePaymentTime'", TextView.class);
    target.lineShipmentsTime = Utils.findRequiredViewAsType(source, R.id.line_shipments_time, "field 'lineShipmentsTime'", TextView.class);
    target.lineCompletionTime = Utils.findRequiredViewAsType(source, R.id.line_completion_time, "field 'lineCompletionTime'", TextView.class);
    // The description names both the field and the method, so a missing view also reports that the
    // onClick wiring failed.
    view = Utils.findRequiredView(source, R.id.line_service_tvp, "field 'lineServiceTvp' and method 'onClick'");
    target.lineServiceTvp = Utils.castView(view, R.id.line_service_tvp, "field 'lineServiceTvp'", TextViewPlus.class);
    lineServiceView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's handling has
    // been re-enabled on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same target.onClick, so the activity must tell them apart by
        // v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_phone_tvp, "field 'linePhoneTvp' and method 'onClick'");
    target.linePhoneTvp = Utils.castView(view, R.id.line_phone_tvp, "field 'linePhoneTvp'", TextViewPlus.class);
    linePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineNopayRl = Utils.findRequiredViewAsType(source, R.id.line_nopay_rl, "field 'lineNopayRl'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", NestedScrollView.class);
    target.lineMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.line_multiplestatusview, "field 'lineMultiplestatusview'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.indent_service_tvp, "field 'indentServiceTvp' and method 'onClick'");
    target.indentServiceTvp = Utils.castView(view, R.id.indent_service_tvp, "field 'indentServiceTvp'", TextViewPlus.class);
    indentServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.indent_phone_tvp, "field 'indentPhoneTvp' and method 'onClick'");
    target.indentPhoneTvp = Utils.castView(view, R.id.indent_phone_tvp, "field 'indentPhoneTvp'", TextViewPlus.class);
    indentPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.indentBottomLl = Utils.findRequiredViewAsType(source, R.id.indent_bottom_ll, "field 'indentBottomLl'", LinearLayout.class);
    target.indentCancleTvp = Utils.findRequiredViewAsType(source, R.id.indent_cancle_tvp, "field 'indentCancleTvp'", TextView.class);
    target.indentPaynowTvp = Utils.findRequiredViewAsType(source, R.id.indent_paynow_tvp, "field 'indentPaynowTvp'", TextView.class);
    target.indentBottom2Ll = Utils.findRequiredViewAsType(source, R.id.indent_bottom2_ll, "field 'indentBottom2Ll'", LinearLayout.class);
    target.lineButtonTv = Utils.findRequiredViewAsType(source, R.id.line_button_tv, "field 'lineButtonTv'", TextView.class);
    target.lineButtonRl = Utils.findRequiredViewAsType(source, R.id.line_button_rl, "field 'lineButtonRl'", RelativeLayout.class);
    target.lineTv = Utils.findRequiredViewAsType(source, R.id.line_tv, "field 'lineTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    LineItemActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. Activity code that
    // touches these fields after unbinding gets a NullPointerException.
    target.lineStateTv = null;
    target.returnStoreTv = null;
    target.returnStoreRl = null;
    target.returnStoreShowTv = null;
    target.lineOvalView = null;
    target.logDesTv = null;
    target.logTimeTv = null;
    target.lineLogRl = null;
    target.lineConsigneeTvp = null;
    target.lineAddressTv = null;
    target.lineLeaveDivider = null;
    target.lineLeaveTvp = null;
    target.lineLeaveTv = null;
    target.lineLeaveRl = null;
    target.linePaymentDivider = null;
    target.linePaymentTvp = null;
    target.linePaymentTv = null;
    target.linePaymentRl = null;
    target.lineSrv = null;
    target.lineDcTv = null;
    target.lineDcRl = null;
    target.lineFreightTv = null;
    target.lineFreightRl = null;
    target.lineHuodaoRl = null;
    target.lineDcTotalTv = null;
    target.lineTotalRl = null;
    target.lineOrderNumber = null;
    target.lineCreationTime = null;
    target.linePaymentTime = null;
    target.lineShipmentsTime = null;
    target.lineCompletionTime = null;
    target.lineServiceTvp = null;
    target.linePhoneTvp = null;
    target.lineNopayRl = null;
    target.contentView = null;
    target.lineMultiplestatusview = null;
    target.indentServiceTvp = null;
    target.indentPhoneTvp = null;
    target.indentBottomLl = null;
    target.indentCancleTvp = null;
    target.indentPaynowTvp = null;
    target.indentBottom2Ll = null;
    target.lineButtonTv = null;
    target.lineButtonRl = null;
    target.lineTv = null;

    // Listeners are removed before the stored views are released; otherwise each view would keep
    // its listener and, through it, the activity.
    lineServiceView.setOnClickListener(null);
    lineServiceView = null;
    linePhoneView.setOnClickListener(null);
    linePhoneView = null;
    indentServiceView.setOnClickListener(null);
    indentServiceView = null;
    indentPhoneView.setOnClickListener(null);
    indentPhoneView = null;

    // The base unbind runs last, mirroring the constructor, where the base ran first.
    super.unbind();
  }
}
