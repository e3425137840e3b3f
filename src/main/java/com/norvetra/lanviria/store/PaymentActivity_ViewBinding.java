/*
 * Binds the views of a payment screen to fields on PaymentActivity and releases them again. The
 * constructor lets the parent binding run first, then looks up each required id under the source
 * view and stores the result on the target. unbind nulls the same fields and then hands off to the
 * parent. The target reference also marks whether the binding is still live, so unbind works once
 * per instance.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.TextViewPlus;

public class PaymentActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Activity whose fields are filled here; unbind sets it to null to mark this binding as cleared.
   */
  private PaymentActivity target;

  /**
   * Searches the activity's whole window through its decor view, so the layout must already be set
   * on the window.
   */
  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    // Parent bindings run first, so inherited fields are set before this class adds its own.
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view has another type, so binding cannot finish on a layout that lacks any of these ids.
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    // Dividers are stored as plain View with no cast.
    target.payDivider1 = Utils.findRequiredView(source, R.id.pay_divider1, "field 'payDivider1'");
    target.payZhifubaoCb = Utils.findRequiredViewAsType(source, R.id.pay_zhifubao_cb, "field 'payZhifubaoCb'", CheckBox.class);
    target.payZhifubaoRl = Utils.findRequiredViewAsType(source, R.id.pay_zhifubao_rl, "field 'payZhifubaoRl'", RelativeLayout.class);
    // The field name and the id differ here: payDivider2 comes from pay_divider_chat.
    target.payDivider2 = Utils.findRequiredView(source, R.id.pay_divider_chat, "field 'payDivider2'");
    target.payWechatCb = Utils.findRequiredViewAsType(source, R.id.pay_wechat_cb, "field 'payWechatCb'", CheckBox.class);
    target.payWechatpayRl = Utils.findRequiredViewAsType(source, R.id.pay_wechatpay_rl, "field 'payWechatpayRl'", RelativeLayout.class);
    target.payDividerAlipay = Utils.findRequiredView(source, R.id.pay_divider_alipay, "field 'payDividerAlipay'");
    target.payYinlianCb = Utils.findRequiredViewAsType(source, R.id.pay_yinlian_cb, "field 'payYinlianCb'", CheckBox.class);
    target.payYinlianRl = Utils.findRequiredViewAsType(source, R.id.pay_yinlian_rl, "field 'payYinlianRl'", RelativeLayout.class);
    target.payHuodaoCb = Utils.findRequiredViewAsType(source, R.id.pay_huodao_cb, "field 'payHuodaoCb'", CheckBox.class);
    target.payHuodaoRl = Utils.findRequiredViewAsType(source, R.id.pay_huodao_rl, "field 'payHuodaoRl'", RelativeLayout.class);
    target.payEnsureBt = Utils.findRequiredViewAsType(source, R.id.pay_ensure_bt, "field 'payEnsureBt'", TextView.class);
    target.freePayTvp = Utils.findRequiredViewAsType(source, R.id.free_pay_tvp, "field 'freePayTvp'", TextViewPlus.class);
    target.mAccountPayContainer = Utils.findRequiredViewAsType(source, R.id.account_pay_container, "field 'mAccountPayContainer'", ViewGroup.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payTv = null;
    target.payDivider1 = null;
    target.payZhifubaoCb = null;
    target.payZhifubaoRl = null;
    target.payDivider2 = null;
    target.payWechatCb = null;
    target.payWechatpayRl = null;
    target.payDividerAlipay = null;
    target.payYinlianCb = null;
    target.payYinlianRl = null;
    target.payHuodaoCb = null;
    target.payHuodaoRl = null;
    target.payEnsureBt = null;
    target.freePayTvp = null;
    target.mAccountPayContainer = null;
    target.tvTime = null;
    target.tvAmount = null;

    // Parent fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
