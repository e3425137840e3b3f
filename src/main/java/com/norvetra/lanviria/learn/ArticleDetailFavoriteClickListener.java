/*
 * Forwards a click to the four-argument ArticleDetailHtmlActivity.onClick with the count label,
 * like icon and popup captured at creation, so the activity can update exactly those views. The
 * listener holds no logic of its own, and create is its only entry because the constructor is
 * private.
 */
package com.norvetra.lanviria.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.widget.HintPopupWindow;

final class ArticleDetailFavoriteClickListener implements View.OnClickListener {

  private final ArticleDetailHtmlActivity activity;
  private final TextView countView;
  private final ImageView likeView;
  private final HintPopupWindow dialog;

  private ArticleDetailFavoriteClickListener(ArticleDetailHtmlActivity activity, TextView countView, ImageView likeView, HintPopupWindow dialog) {
    this.activity = activity;
    this.countView = countView;
    this.likeView = likeView;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(ArticleDetailHtmlActivity activity, TextView countView, ImageView likeView, HintPopupWindow dialog) {
    return new ArticleDetailFavoriteClickListener(activity, countView, likeView, dialog);
  }

  @Override
  public void onClick(View view) {
    activity.onClick(countView, likeView, dialog, view);
  }
}
