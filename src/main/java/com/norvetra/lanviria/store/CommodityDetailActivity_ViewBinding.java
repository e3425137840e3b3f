/*
 * Binds CommodityDetailActivity's view fields: the constructor looks up each id in the source view
 * and casts it to the field's declared type, and unbind sets every one back to null. The base
 * binding runs first on bind and last on unbind, so its own fields are set before and cleared
 * after these. Each instance binds once and can be unbound once.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.CustomRecyclerview;
import com.norvetra.ui.customview.NickScrollView;
import com.norvetra.ui.customview.PullUpToLoadMoreView;
import com.youth.banner.Banner;

/**
 * Butter Knife binding for CommodityDetailActivity. It fills the screen's view fields from the
 * layout and clears them again in unbind.
 */
public class CommodityDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity; set to null on unbind, which also marks the binding as
   * spent.
   */
  private CommodityDetailActivity target;

  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target, View source) {
    // The superclass constructor binds the base activity's fields before these lookups.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent or its view has
    // another type, and the quoted field text goes into that message, so a layout mismatch fails
    // here at binding time rather than later as a null field.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", RelativeLayout.class);
    target.comIv = Utils.findRequiredViewAsType(source, R.id.com_iv, "field 'comIv'", ImageView.class);
    target.comIntroTv = Utils.findRequiredViewAsType(source, R.id.com_intro_tv, "field 'comIntroTv'", TextView.class);
    target.comNowpriceTv = Utils.findRequiredViewAsType(source, R.id.com_nowprice_tv, "field 'comNowpriceTv'", TextView.class);
    target.comOldpriceTv = Utils.findRequiredViewAsType(source, R.id.com_oldprice_tv, "field 'comOldpriceTv'", TextView.class);
    // comMansongTv, and later comEx1Tv to comEx3Tv, are bound as TextViewPlus, so the layout must
    // declare those ids with that class or a subclass.
    target.comMansongTv = Utils.findRequiredViewAsType(source, R.id.com_mansong_tv, "field 'comMansongTv'", TextViewPlus.class);
    target.comPostageTv = Utils.findRequiredViewAsType(source, R.id.com_postage_tv, "field 'comPostageTv'", TextView.class);
    target.comVolumeTv = Utils.findRequiredViewAsType(source, R.id.com_volume_tv, "field 'comVolumeTv'", TextView.class);
    target.commodityTv = Utils.findRequiredViewAsType(source, R.id.commodity_tv, "field 'commodityTv'", TextView.class);
    // The CustomRecyclerview, NickScrollView, Banner, WebView and PullUpToLoadMoreView fields
    // likewise need those classes, or subclasses, in the layout.
    target.comRv = Utils.findRequiredViewAsType(source, R.id.com_rv, "field 'comRv'", CustomRecyclerview.class);
    target.customerServiceIb = Utils.findRequiredViewAsType(source, R.id.customer_service_ib, "field 'customerServiceIb'", ImageButton.class);
    target.comCartIb = Utils.findRequiredViewAsType(source, R.id.com_cart_ib, "field 'comCartIb'", ImageButton.class);
    target.addCartTv = Utils.findRequiredViewAsType(source, R.id.add_cart_tv, "field 'addCartTv'", TextView.class);
    target.cartCountTv = Utils.findRequiredViewAsType(source, R.id.cart_count_tv, "field 'cartCountTv'", TextView.class);
    target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.comment_count_tv, "field 'commentCountTv'", TextView.class);
    target.comStyleTv = Utils.findRequiredViewAsType(source, R.id.com_style_tv, "field 'comStyleTv'", TextView.class);
    target.comStyleRl = Utils.findRequiredViewAsType(source, R.id.com_style_rl, "field 'comStyleRl'", RelativeLayout.class);
    target.comExplainLl = Utils.findRequiredViewAsType(source, R.id.com_explain_ll, "field 'comExplainLl'", LinearLayout.class);
    // comMultiplestatusview is bound as a plain RelativeLayout; the layout's view must be one or
    // extend it.
    target.comMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.com_multiplestatusview, "field 'comMultiplestatusview'", RelativeLayout.class);
    target.comOsv = Utils.findRequiredViewAsType(source, R.id.com_osv, "field 'comOsv'", NickScrollView.class);
    target.comBanner = Utils.findRequiredViewAsType(source, R.id.com_banner, "field 'comBanner'", Banner.class);
    target.huanxinMessageIv = Utils.findRequiredViewAsType(source, R.id.huanxin_message_iv, "field 'huanxinMessageIv'", ImageView.class);
    target.comWv = Utils.findRequiredViewAsType(source, R.id.com_wv, "field 'comWv'", WebView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", PullUpToLoadMoreView.class);
    target.comEx1Tv = Utils.findRequiredViewAsType(source, R.id.com_ex1_tv, "field 'comEx1Tv'", TextViewPlus.class);
    target.comEx2Tv = Utils.findRequiredViewAsType(source, R.id.com_ex2_tv, "field 'comEx2Tv'", TextViewPlus.class);
    target.comEx3Tv = Utils.findRequiredViewAsType(source, R.id.com_ex3_tv, "field 'comEx3Tv'", TextViewPlus.class);
    target.comNoTv = Utils.findRequiredViewAsType(source, R.id.com_no_tv, "field 'comNoTv'", TextView.class);
    target.comFeedbackrateTv = Utils.findRequiredViewAsType(source, R.id.com_feedbackrate_tv, "field 'comFeedbackrateTv'", TextView.class);
    target.comMoreTv = Utils.findRequiredViewAsType(source, R.id.com_more_tv, "field 'comMoreTv'", TextView.class);
    target.comMoreFl = Utils.findRequiredViewAsType(source, R.id.com_more_fl, "field 'comMoreFl'", FrameLayout.class);
    target.comCountRl = Utils.findRequiredViewAsType(source, R.id.com_count_rl, "field 'comCountRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the null check and the field assignments
    // work on the same instance.
    CommodityDetailActivity target = this.target;
    // A second unbind finds target null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views, so the view tree is not
    // kept alive through the activity after unbind.
    target.errorView = null;
    target.emptyView = null;
    target.loading_view = null;
    target.comIv = null;
    target.comIntroTv = null;
    target.comNowpriceTv = null;
    target.comOldpriceTv = null;
    target.comMansongTv = null;
    target.comPostageTv = null;
    target.comVolumeTv = null;
    target.commodityTv = null;
    target.comRv = null;
    target.customerServiceIb = null;
    target.comCartIb = null;
    target.addCartTv = null;
    target.cartCountTv = null;
    target.commentCountTv = null;
    target.comStyleTv = null;
    target.comStyleRl = null;
    target.comExplainLl = null;
    target.comMultiplestatusview = null;
    target.comOsv = null;
    target.comBanner = null;
    target.huanxinMessageIv = null;
    target.comWv = null;
    target.contentView = null;
    target.comEx1Tv = null;
    target.comEx2Tv = null;
    target.comEx3Tv = null;
    target.comNoTv = null;
    target.comFeedbackrateTv = null;
    target.comMoreTv = null;
    target.comMoreFl = null;
    target.comCountRl = null;

    // Runs after the fields above are cleared, the reverse of the bind order.
    super.unbind();
  }
}
