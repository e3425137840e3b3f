/*
 * Touch listener bound to one ShopAddOnFragment that hands each touch event to the fragment's
 * static onTouch and returns its result, so that result decides whether the event is consumed.
 */
package com.norvetra.lanviria.store;

import android.view.MotionEvent;
import android.view.View;

final class ShopAddOnFragmentTouchListener implements View.OnTouchListener {
  private final ShopAddOnFragment fragment;

  private ShopAddOnFragmentTouchListener(ShopAddOnFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(ShopAddOnFragment fragment) {
    return new ShopAddOnFragmentTouchListener(fragment);
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return ShopAddOnFragment.onTouch(fragment, view, event);
  }
}
