/*
 * Adapts the VDHLayout checked-item callback to ArticleDetailHtmlActivity.selectMode.
 */
package com.norvetra.lanviria.learn;

import com.norvetra.widget.VDHLayout;

final class ArticleDetailHtmlListener implements VDHLayout.OnCheckedItemListener {
  private final ArticleDetailHtmlActivity activity;

  private ArticleDetailHtmlListener(
    ArticleDetailHtmlActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemChecked(int item) {
    // The int is forwarded as is; no range check happens here, so selectMode sees whatever value
    // VDHLayout reports.
    activity.selectMode(item);
  }

  public static VDHLayout.OnCheckedItemListener create(
      ArticleDetailHtmlActivity activity) {
    return new ArticleDetailHtmlListener(activity);
  }
}
