/*
 * Fills HomeFragment's view fields from its root view by resource id, then sets them back to null
 * in unbind. Each lookup through Utils.findRequiredView or findRequiredViewAsType throws an
 * exception naming the field if the id is missing or the view has another class. A mismatch
 * between layout and fragment therefore shows up as soon as the binding is built. The binding
 * holds the fragment until unbind, which drops that reference first, so a second unbind throws.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norvetra.lanviria.R;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.CustomGridView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.view.HomeNestedScrollView;
import com.norvetra.ui.view.HomeViewPager;
import com.norvetra.widget.HomeLoadingRefreshHeaderView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Butter Knife binding for HomeFragment. It fills the home tab's view fields from fragment_home and
 * clears them again in unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the binding as spent.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The string argument is used only in the failure message, to name the field that could not be
    // bound.
    target.homeShopIv = Utils.findRequiredViewAsType(source, R.id.home_shop_iv, "field 'homeShopIv'", ImageView.class);
    // Plain findRequiredView returns a View with no cast, so these fields accept whatever view
    // class the layout uses for that id.
    target.rl_header_load_arc = Utils.findRequiredView(source, R.id.rl_header_load_arc, "field 'rl_header_load_arc'");
    target.rlNotice = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice'");
    target.titleBarCity = Utils.findRequiredViewAsType(source, R.id.title_bar_city, "field 'titleBarCity'", TextView.class);
    // The id and field names differ here: tv_title_bar_action_weather is bound to
    // titleBarActionImage as a TextViewPlus, not as an ImageView.
    target.titleBarActionImage = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_action_weather, "field 'titleBarActionImage'", TextViewPlus.class);
    target.titleBarActionImageIv = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_action_image, "field 'titleBarActionImageIv'", ImageView.class);
    target.titleBarActionImagePressure = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_action_pressure, "field 'titleBarActionImagePressure'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ViewGroup.class);
    target.mGvClassify = Utils.findRequiredViewAsType(source, R.id.classify_gv, "field 'mGvClassify'", CustomGridView.class);
    target.mLLHeader = Utils.findRequiredViewAsType(source, R.id.header_fragment_home, "field 'mLLHeader'", LinearLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.bar_search_iv, "field 'mIvSearch'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.bar_search_tv, "field 'mTvSearch'", TextView.class);
    target.mIvQRcode = Utils.findRequiredViewAsType(source, R.id.bar_search_saoma, "field 'mIvQRcode'", ImageView.class);
    target.mActIv = Utils.findRequiredViewAsType(source, R.id.act_iv, "field 'mActIv'", ImageView.class);
    target.mIvNoticeType = Utils.findRequiredViewAsType(source, R.id.iv_notice_type, "field 'mIvNoticeType'", ImageView.class);
    // The view with id classift_huodong must be a TextSwitcher, or binding fails here.
    target.mTsNotice = Utils.findRequiredViewAsType(source, R.id.classift_huodong, "field 'mTsNotice'", TextSwitcher.class);
    target.mRlTitleSearch = Utils.findRequiredViewAsType(source, R.id.title_bar_search, "field 'mRlTitleSearch'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mTabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'mTabLayout2'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", HomeViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", LinearLayout.class);
    // content_view is the SwipeToLoadLayout. swipe_target and swipe_refresh_header are the child
    // ids that library looks for as its scrolling content and refresh header.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
    target.mHomeNestedScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mHomeNestedScrollView'", HomeNestedScrollView.class);
    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
    target.mTvNoticeMore = Utils.findRequiredViewAsType(source, R.id.tv_notice_more, "field 'mTvNoticeMore'", TextView.class);
    target.mSearchDivider = Utils.findRequiredView(source, R.id.search_divider, "field 'mSearchDivider'");
    target.hlRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'hlRefresh'", HomeLoadingRefreshHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference to the fragment before clearing the fields.
    this.target = null;

    // After this the fragment's view fields are null, so any use of them after unbind sees null
    // instead of the old views.
    target.homeShopIv = null;
    target.rl_header_load_arc = null;
    target.rlNotice = null;
    target.titleBarCity = null;
    target.titleBarActionImage = null;
    target.titleBarActionImageIv = null;
    target.titleBarActionImagePressure = null;
    target.titleBar = null;
    target.mGvClassify = null;
    target.mLLHeader = null;
    target.mIvSearch = null;
    target.mTvSearch = null;
    target.mIvQRcode = null;
    target.mActIv = null;
    target.mIvNoticeType = null;
    target.mTsNotice = null;
    target.mRlTitleSearch = null;
    target.mTabLayout = null;
    target.mTabLayout2 = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;
    target.mRefreshLayout = null;
    target.mHomeNestedScrollView = null;
    target.mainMultiplestatusview = null;
    target.mTvNoticeMore = null;
    target.mSearchDivider = null;
    target.hlRefresh = null;
  }
}
