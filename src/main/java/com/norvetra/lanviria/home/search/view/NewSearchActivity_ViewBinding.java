/*
 * Connects NewSearchActivity to its layout. Each bound field is looked up by id in the source view
 * and cast to its declared type. Four views get debouncing click listeners that forward to the
 * activity's onClick, and those views are kept so unbind can remove their listeners after clearing
 * every field. unbind may run only once.
 */
package com.norvetra.lanviria.home.search.view;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.customview.CustomViewPagerIndicator;

public class NewSearchActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind. Its null value is what marks the bindings as
   * cleared.
   */
  private NewSearchActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The same holds for the three view
   * fields below.
   */
  private View viewEtEditor;

  private View viewImgClear;

  private View viewTvReturn;

  private View viewBtnClear;

  @UiThread
  public NewSearchActivity_ViewBinding(NewSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSearchActivity_ViewBinding(final NewSearchActivity target, View source) {
    // Base class bindings run before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing. castView
    // throws when the view is not an EditTextPlus. A layout mismatch therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.etEditor, "field 'mEtEditor' and method 'onClick'");
    target.mEtEditor = Utils.castView(view, R.id.etEditor, "field 'mEtEditor'", EditTextPlus.class);
    viewEtEditor = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables on the next
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'mImgClear' and method 'onClick'");
    target.mImgClear = Utils.castView(view, R.id.imgClear, "field 'mImgClear'", ImageView.class);
    viewImgClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.mRyEdit = Utils.findRequiredViewAsType(source, R.id.ryEdit, "field 'mRyEdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvReturn, "field 'mTvReturn' and method 'onClick'");
    target.mTvReturn = Utils.castView(view, R.id.tvReturn, "field 'mTvReturn'", TextView.class);
    viewTvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleBarSearchBar = Utils.findRequiredViewAsType(source, R.id.title_bar_search_bar, "field 'mTitleBarSearchBar'", LinearLayout.class);
    target.mHotSerach = Utils.findRequiredViewAsType(source, R.id.hotSerach, "field 'mHotSerach'", FamiliarRecyclerView.class);
    target.mLyHot = Utils.findRequiredViewAsType(source, R.id.lyHot, "field 'mLyHot'", LinearLayout.class);
    target.mHistorySerach = Utils.findRequiredViewAsType(source, R.id.historySerach, "field 'mHistorySerach'", FamiliarRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'mBtnClear' and method 'onClick'");
    target.mBtnClear = Utils.castView(view, R.id.btnClear, "field 'mBtnClear'", Button.class);
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'mLyHistory'", LinearLayout.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'pagerIndicator'", CustomViewPagerIndicator.class);
    target.mFragmentViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'mFragmentViewPager'", ViewPager.class);
    target.mLySearchResult = Utils.findRequiredViewAsType(source, R.id.lySearchResult, "field 'mLySearchResult'", LinearLayout.class);
    target.mLyNoResult = Utils.findRequiredViewAsType(source, R.id.lyNoResult, "field 'mLyNoResult'", LinearLayout.class);
    // Bound as a plain View, so no cast is done.
    target.mVLine = Utils.findRequiredView(source, R.id.vLine, "field 'mVLine'");
    target.mRcySearchHint = Utils.findRequiredViewAsType(source, R.id.rcySearchHint, "field 'mRcySearchHint'", FamiliarRecyclerView.class);
    target.mLyStoreResult = Utils.findRequiredViewAsType(source, R.id.lyStoreResult, "field 'mLyStoreResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its view tree.
    target.mEtEditor = null;
    target.mImgClear = null;
    target.mRyEdit = null;
    target.mTvReturn = null;
    target.mTitleBarSearchBar = null;
    target.mHotSerach = null;
    target.mLyHot = null;
    target.mHistorySerach = null;
    target.mBtnClear = null;
    target.mLyHistory = null;
    target.pagerIndicator = null;
    target.mFragmentViewPager = null;
    target.mLySearchResult = null;
    target.mLyNoResult = null;
    target.mVLine = null;
    target.mRcySearchHint = null;
    target.mLyStoreResult = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    viewEtEditor.setOnClickListener(null);
    viewEtEditor = null;
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
    viewTvReturn.setOnClickListener(null);
    viewTvReturn = null;
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;

    // Base class bindings are cleared last.
    super.unbind();
  }
}
