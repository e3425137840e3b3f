/*
 * Touch listener bound to one ShopCategoryDetaillFragment that passes each event to the fragment's
 * static onTouch and returns its result, which decides whether the event is consumed.
 */
package com.norvetra.lanviria.store;

import android.view.MotionEvent;
import android.view.View;

final class ShopCategoryDetaillTouchListener implements View.OnTouchListener {
  private final ShopCategoryDetaillFragment fragment;

  private ShopCategoryDetaillTouchListener(ShopCategoryDetaillFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(ShopCategoryDetaillFragment fragment) {
    return new ShopCategoryDetaillTouchListener(fragment);
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return ShopCategoryDetaillFragment.onTouch(fragment, view, event);
  }
}
