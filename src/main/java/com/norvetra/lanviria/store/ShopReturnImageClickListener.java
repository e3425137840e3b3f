/*
 * Click handler bound to one ShopReturnActivity and a URL array; each click passes the activity,
 * that array and the view to the static onImageClick.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class ShopReturnImageClickListener implements View.OnClickListener {
  private final ShopReturnActivity activity;
  /**
   * Only the reference is stored, so later changes to the array's elements are seen by the click.
   */
  private final String[] urls;

  private ShopReturnImageClickListener(ShopReturnActivity activity, String[] urls) {
    this.activity = activity;
    this.urls = urls;
  }

  public static View.OnClickListener create(ShopReturnActivity activity, String[] urls) {
    return new ShopReturnImageClickListener(activity, urls);
  }

  @Override public void onClick(View view) {
    ShopReturnActivity.onImageClick(activity, urls, view);
  }
}
