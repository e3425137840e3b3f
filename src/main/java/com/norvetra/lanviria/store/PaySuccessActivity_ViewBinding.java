/*
 * Binds the views of PaySuccessActivity's layout to that activity's fields and releases them
 * again. The constructors look up each view id under a root view, cast it where a type is given,
 * and assign it to the matching field. unbind clears the same fields and may run only once per
 * binding. The superclass binds its own fields before this class and is released after it.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.widget.GuaGuaKa;

public class PaySuccessActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private PaySuccessActivity target;

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target) {
        // The window's decor view is the root of the whole activity window, so every id below is
        // searched across the full layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, final View source) {
        // The base binding binds its fields on the same source first, so those fields are ready
        // before this subclass assigns its own.
        super(target, source);
        this.target = target;
        // Each lookup searches source for the id and checks the view's type. If the id is missing
        // or the type does not match, binding throws. The quoted string names the field in that
        // error message.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source,R.id.content_view,"field 'mCoordinatorLayout'",CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source,R.id.app_bar_layout,"field 'mAppBarLayout'",AppBarLayout.class);
        target.payIv = Utils.findRequiredViewAsType(source,R.id.pay_iv,"field 'payIv'",ImageView.class);
        target.payDesTv = Utils.findRequiredViewAsType(source,R.id.pay_des_tv,"field 'payDesTv'",TextView.class);
        target.payLinkmanTv = Utils.findRequiredViewAsType(source,R.id.pay_linkman_tv,"field 'payLinkmanTv'",TextView.class);
        target.payAddressTv = Utils.findRequiredViewAsType(source,R.id.pay_address_tv,"field 'payAddressTv'",TextView.class);
        target.payLl = Utils.findRequiredViewAsType(source,R.id.pay_ll,"field 'payLl'",LinearLayout.class);
        target.payTotalTv = Utils.findRequiredViewAsType(source,R.id.pay_total_tv,"field 'payTotalTv'",TextView.class);
        target.payIndentTv = Utils.findRequiredViewAsType(source,R.id.pay_indent_tv,"field 'payIndentTv'",TextView.class);
        target.payTolookTv = Utils.findRequiredViewAsType(source,R.id.pay_tolook_tv,"field 'payTolookTv'",TextView.class);
        target.payGroupShareTv = Utils.findRequiredViewAsType(source,R.id.pay_group_share_tv,"field 'payGroupShareTv'",TextView.class);
        // findRequiredView does no type check, so groupBuyLl here, and mViewDivider and
        // mRcvTitleTv below, get whatever view the id resolves to.
        target.groupBuyLl = Utils.findRequiredView(source,R.id.ll_group_buy,"field 'groupBuyLl'");
        target.groupBuyInfoTv = Utils.findRequiredViewAsType(source,R.id.group_buy_info_tv,"field 'groupBuyInfoTv'",TextView.class);
        target.groupBuyIv = Utils.findRequiredViewAsType(source,R.id.group_buy_civ,"field 'groupBuyIv'",ImageView.class);
        target.groupBuyUnknownIv = Utils.findRequiredViewAsType(source,R.id.group_buy_civ_unknown,"field 'groupBuyUnknownIv'",ImageView.class);
        target.payAgainTv = Utils.findRequiredViewAsType(source,R.id.pay_again_tv,"field 'payAgainTv'",TextView.class);
        target.payMultiplestatusview = Utils.findRequiredViewAsType(source,R.id.pay_multiplestatusview,"field 'payMultiplestatusview'",MultipleStatusView.class);
        target.mViewDivider = Utils.findRequiredView(source,R.id.view_divider,"field 'mViewDivider'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'mRecyclerView'",RecyclerView.class);
        target.mRcvTitleTv = Utils.findRequiredView(source,R.id.rcv_title_tv,"field 'mRcvTitleTv'");
        target.mLlGuaguale = Utils.findRequiredViewAsType(source,R.id.ll_guaguale,"field 'mLlGuaguale'",LinearLayout.class);
        target.mGuaGuaKa = Utils.findRequiredViewAsType(source,R.id.guaguaka,"field 'mGuaGuaKa'",GuaGuaKa.class);
        target.mTvDcpPrice = Utils.findRequiredViewAsType(source,R.id.dcp_limit_tv,"field 'mTvDcpPrice'",TextView.class);
        target.mTvDcpCondition = Utils.findRequiredViewAsType(source,R.id.dcp_condition_tv,"field 'mTvDcpCondition'",TextView.class);
        target.mTvDcpTitle = Utils.findRequiredViewAsType(source,R.id.tv_ticket_title,"field 'mTvDcpTitle'",TextView.class);
        target.mTvDcpDescribe = Utils.findRequiredViewAsType(source,R.id.dcp_describe_tv,"field 'mTvDcpDescribe'",TextView.class);
        target.mTvDcpIndate = Utils.findRequiredViewAsType(source,R.id.dcp_indate_tv,"field 'mTvDcpIndate'",TextView.class);
        target.mRtvDcpUse = Utils.findRequiredViewAsType(source,R.id.rtv_dcp_use,"field 'mRtvDcpUse'",RoundTextView.class);
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        // A second unbind on the same binding throws rather than clearing an activity that is no
        // longer held.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The held reference is dropped first. The fields are then cleared through the local copy,
        // so nothing keeps the activity alive once the field assignments finish.
        this.target = null;
        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.payIv = null;
        target.payDesTv = null;
        target.payLinkmanTv = null;
        target.payAddressTv = null;
        target.payLl = null;
        target.payTotalTv = null;
        target.payIndentTv = null;
        target.payTolookTv = null;
        target.payGroupShareTv = null;
        target.groupBuyLl = null;
        target.groupBuyInfoTv = null;
        target.groupBuyIv = null;
        target.groupBuyUnknownIv = null;
        target.payAgainTv = null;
        target.payMultiplestatusview = null;
        target.mViewDivider = null;
        target.mRecyclerView = null;
        target.mRcvTitleTv = null;
        target.mLlGuaguale = null;
        target.mGuaGuaKa = null;
        target.mTvDcpPrice = null;
        target.mTvDcpCondition = null;
        target.mTvDcpTitle = null;
        target.mTvDcpDescribe = null;
        target.mTvDcpIndate = null;
        target.mRtvDcpUse = null;

        // The superclass is released last, the reverse of construction, after this class has
        // cleared its own fields.
        super.unbind();
    }
}
