/*
 * Binds the mall detail layout's views into MallDetailActivity's fields, wires its click handling,
 * and undoes both in unbind. The constructor looks up each view by id under a root view and casts
 * it to the field's type. For eight clickable views it installs a debounced listener that forwards
 * to the activity's single onClick. Those eight views are also kept in this object's own fields,
 * so unbind can detach their listeners after the activity's fields are cleared. The constructor
 * must run before the activity uses the fields, and unbind may run only once.
 */
package com.norvetra.lanviria.mall.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MallDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private MallDetailActivity target;

  /**
   * This and the seven fields below keep each clickable view so unbind can remove its listener;
   * the ll_comment view is held only in viewComment, because the activity has no field for it.
   */
  private View viewToolbarBack;

  private View viewReport;

  private View viewCollect;

  private View viewShare;

  private View viewShopLogo;

  private View viewUploadImg;

  private View viewPlay;

  private View viewComment;

  @UiThread
  public MallDetailActivity_ViewBinding(MallDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallDetailActivity_ViewBinding(final MallDetailActivity target, View source) {
    // The base binding runs first, with the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source or the view has another
    // type, and the quoted text names the field in that error.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_mall, "field 'mToolbar'", Toolbar.class);
    target.mIvStatusTop = Utils.findRequiredViewAsType(source, R.id.title_bar_status_top, "field 'mIvStatusTop'", ImageView.class);
    // Clickable views are fetched once as a plain View and then cast for the field, so the same
    // instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = Utils.castView(view, R.id.toolbar_back, "field 'mTitleBack'", ImageView.class);
    viewToolbarBack = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click on any
    // debounced view is still pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to the same onClick with the clicked view, so that view argument
        // is the only thing that separates the eight sources.
        target.onClick(v);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'mIvReport' and method 'onClick'");
    target.mIvReport = Utils.castView(view, R.id.iv_report, "field 'mIvReport'", ImageView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mToolbarDivider = Utils.findRequiredView(source, R.id.toolbar_divider, "field 'mToolbarDivider'");
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onClick'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_logo, "field 'mIvMallCover' and method 'onClick'");
    target.mIvMallCover = Utils.castView(view, R.id.shop_logo, "field 'mIvMallCover'", ImageView.class);
    viewShopLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_img, "field 'mTvUploadImgs' and method 'onClick'");
    target.mTvUploadImgs = Utils.castView(view, R.id.tv_upload_img, "field 'mTvUploadImgs'", TextView.class);
    viewUploadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvMallName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mTvMallName'", TextView.class);
    target.mTvChargeType = Utils.findRequiredViewAsType(source, R.id.tv_charge_type, "field 'mTvChargeType'", TextView.class);
    target.mTvMallType = Utils.findRequiredViewAsType(source, R.id.tv_mall_type, "field 'mTvMallType'", TextView.class);
    target.mRbScore = Utils.findRequiredViewAsType(source, R.id.shop_rating_score, "field 'mRbScore'", RatingBar.class);
    target.mTvPhoneAuth = Utils.findRequiredViewAsType(source, R.id.tv_phone_authen, "field 'mTvPhoneAuth'", TextView.class);
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MallDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind; calling a
    // method on one of these fields afterwards gives a NullPointerException.
    target.mMultipleStatusView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;
    target.mToolbarLayout = null;
    target.mToolbar = null;
    target.mIvStatusTop = null;
    target.mTitleBack = null;
    target.mToolbarTitle = null;
    target.mIvReport = null;
    target.mIvCollect = null;
    target.mToolbarDivider = null;
    target.mLlShare = null;
    target.mIvMallCover = null;
    target.mTvUploadImgs = null;
    target.mIvPlay = null;
    target.mTvMallName = null;
    target.mTvChargeType = null;
    target.mTvMallType = null;
    target.mRbScore = null;
    target.mTvPhoneAuth = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures target and would keep the activity reachable from its view.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewShopLogo.setOnClickListener(null);
    viewShopLogo = null;
    viewUploadImg.setOnClickListener(null);
    viewUploadImg = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewComment.setOnClickListener(null);
    viewComment = null;

    // The base class's bindings are released last, the reverse of the constructor, where they were
    // bound first.
    super.unbind();
  }
}
