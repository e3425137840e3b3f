/*
 * Forwards a click to the static ArticleDetailHtmlActivity.onClick together with the
 * HintPopupWindow captured at creation. No activity instance is held, only the popup and the
 * clicked view.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

import com.norvetra.widget.HintPopupWindow;

final class ArticleDetailDialogClickListener implements View.OnClickListener {

  private final HintPopupWindow dialog;

  private ArticleDetailDialogClickListener(HintPopupWindow dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(HintPopupWindow dialog) {
    return new ArticleDetailDialogClickListener(dialog);
  }

  @Override
  public void onClick(View view) {
    ArticleDetailHtmlActivity.onClick(dialog, view);
  }
}
