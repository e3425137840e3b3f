/*
 * Forwards a click to ArticleDetailHtmlActivity.onClick with the ImageView and popup bound at
 * creation plus the clicked view. One activity method can then serve many images and tell them
 * apart through these arguments. Instances come only from create.
 */
package com.norvetra.lanviria.learn;

import android.view.View;
import android.widget.ImageView;

import com.norvetra.widget.HintPopupWindow;

final class ArticleDetailImageClickListener implements View.OnClickListener {

  private final ArticleDetailHtmlActivity activity;
  private final ImageView imageView;
  private final HintPopupWindow dialog;

  private ArticleDetailImageClickListener(ArticleDetailHtmlActivity activity, ImageView imageView, HintPopupWindow dialog) {
    this.activity = activity;
    this.imageView = imageView;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(ArticleDetailHtmlActivity activity, ImageView imageView, HintPopupWindow dialog) {
    return new ArticleDetailImageClickListener(activity, imageView, dialog);
  }

  @Override
  public void onClick(View view) {
    activity.onClick(imageView, dialog, view);
  }
}
