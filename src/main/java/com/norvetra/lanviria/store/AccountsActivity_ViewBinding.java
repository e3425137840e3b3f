/*
 * Binds the account screen's views to AccountsActivity fields and later clears them. The
 * constructors let the base binding run, then look up each view by id in source and assign it to
 * the matching field; unbind nulls every field, then lets the base class release its own bindings.
 * One instance binds one target once: after unbind, target is null and a second unbind throws.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class AccountsActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Held only between binding and unbind; null marks the binding as cleared.
   */
  private AccountsActivity target;

  @UiThread
  public AccountsActivity_ViewBinding(AccountsActivity target) {
    // Without an explicit source, the whole window's decor view is searched, so every id must be
    // somewhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountsActivity_ViewBinding(AccountsActivity target, View source) {
    // The base class binds its own views first, before this class sets its fields.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // class; the quoted field name appears in that error message.
    target.accContactTv = Utils.findRequiredViewAsType(source, R.id.acc_contact_tv, "field 'accContactTv'", TextView.class);
    target.accNameTv = Utils.findRequiredViewAsType(source, R.id.acc_name_tv, "field 'accNameTv'", TextView.class);
    target.accHintTv = Utils.findRequiredViewAsType(source, R.id.acc_hint_tv, "field 'accHintTv'", TextView.class);
    target.accAddressTv = Utils.findRequiredViewAsType(source, R.id.acc_address_tv, "field 'accAddressTv'", TextView.class);
    target.accAddressRl = Utils.findRequiredViewAsType(source, R.id.acc_address_rl, "field 'accAddressRl'", RelativeLayout.class);
    target.myShopRv = Utils.findRequiredViewAsType(source, R.id.my_shop_rv, "field 'myShopRv'", RecyclerView.class);
    target.accArrowIv = Utils.findRequiredViewAsType(source, R.id.acc_arrow_iv, "field 'accArrowIv'", ImageView.class);
    target.accRedpacketTv = Utils.findRequiredViewAsType(source, R.id.acc_redpacket_tv, "field 'accRedpacketTv'", TextView.class);
    target.accRedpacketRl = Utils.findRequiredViewAsType(source, R.id.acc_redpacket_rl, "field 'accRedpacketRl'", RelativeLayout.class);
    target.accPayRl = Utils.findRequiredViewAsType(source, R.id.acc_pay_rl, "field 'accPayRl'", RelativeLayout.class);
    target.mTvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'mTvPayMode'", TextView.class);
    target.accLeaveEt = Utils.findRequiredViewAsType(source, R.id.acc_leave_et, "field 'accLeaveEt'", EditText.class);
    target.buyTipsTv = Utils.findRequiredViewAsType(source, R.id.buy_tips_tv, "field 'buyTipsTv'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", NestedScrollView.class);
    target.accPayTv = Utils.findRequiredViewAsType(source, R.id.acc_pay_tv, "field 'accPayTv'", TextView.class);
    target.accPaymentTv = Utils.findRequiredViewAsType(source, R.id.acc_payment_tv, "field 'accPaymentTv'", TextView.class);
    target.accountsMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.accounts_multiplestatusview, "field 'accountsMultiplestatusview'", MultipleStatusView.class);
    target.accDefaultTv = Utils.findRequiredViewAsType(source, R.id.acc_default_tv, "field 'accDefaultTv'", TextView.class);
    target.mLlGrouponNotice = Utils.findRequiredViewAsType(source, R.id.ll_groupon_notice, "field 'mLlGrouponNotice'", LinearLayout.class);
    target.mTvGrouponNotice = Utils.findRequiredViewAsType(source, R.id.tv_groupon_notice, "field 'mTvGrouponNotice'", TextView.class);
    target.mLlMessages = Utils.findRequiredViewAsType(source, R.id.ll_messages, "field 'mLlMessages'", LinearLayout.class);
    target.mLlOrderAmount = Utils.findRequiredViewAsType(source, R.id.ll_order_amount, "field 'mLlOrderAmount'", LinearLayout.class);
    // These two are typed as plain ViewGroup, so any container class with these ids is accepted.
    target.mAccountAmountContainer = Utils.findRequiredViewAsType(source, R.id.account_amount_container, "field 'mAccountAmountContainer'", ViewGroup.class);
    target.mAccountPayContainer = Utils.findRequiredViewAsType(source, R.id.account_pay_container, "field 'mAccountPayContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AccountsActivity target = this.target;
    // Guards against unbinding twice or unbinding a binding that never held a target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views once unbound.
    target.accContactTv = null;
    target.accNameTv = null;
    target.accHintTv = null;
    target.accAddressTv = null;
    target.accAddressRl = null;
    target.myShopRv = null;
    target.accArrowIv = null;
    target.accRedpacketTv = null;
    target.accRedpacketRl = null;
    target.accPayRl = null;
    target.mTvPayMode = null;
    target.accLeaveEt = null;
    target.buyTipsTv = null;
    target.contentView = null;
    target.accPayTv = null;
    target.accPaymentTv = null;
    target.accountsMultiplestatusview = null;
    target.accDefaultTv = null;
    target.mLlGrouponNotice = null;
    target.mTvGrouponNotice = null;
    target.mLlMessages = null;
    target.mLlOrderAmount = null;
    target.mAccountAmountContainer = null;
    target.mAccountPayContainer = null;

    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
