/*
 * Page-selection listener for PaginationAdapter2 that forwards the selected page, together with
 * the TideBean and BottomSheetDialog captured at creation, to the activity's lambda$isTideRank$1.
 */
package com.norvetra.lanviria.learn;

import android.support.design.widget.BottomSheetDialog;

import com.norvetra.lanviria.db.bean.TideBean;
import com.norvetra.lanviria.home.adapter.PaginationAdapter2;

final class ArticleDetailVideoSkipTideSheetListener implements PaginationAdapter2.OnPageSelectListener {
  private final ArticleDetailVideoSkipActivity activity;

  private final TideBean bean;

  /**
   * This dialog is referenced for as long as the listener stays registered with the adapter.
   */
  private final BottomSheetDialog dialog;

  private ArticleDetailVideoSkipTideSheetListener(
    ArticleDetailVideoSkipActivity activity, TideBean bean, BottomSheetDialog dialog) {
    this.activity = activity;
    this.bean = bean;
    this.dialog = dialog;
  }

  @Override public void onPageSelected(int page) {
    // The page number is passed through unchanged, and both captured objects are reused for every
    // selection.
    activity.lambda$isTideRank$1(bean, dialog, page);
  }

  public static PaginationAdapter2.OnPageSelectListener create(ArticleDetailVideoSkipActivity activity,
      TideBean bean, BottomSheetDialog dialog) {
    return new ArticleDetailVideoSkipTideSheetListener(activity, bean, dialog);
  }
}
