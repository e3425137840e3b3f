/*
 * Click handler that keeps the ShopCommentFragment it was created with and forwards each click,
 * with the clicked view, to the fragment's static onClick.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class ShopCommentFragmentClickListener implements View.OnClickListener {
  private final ShopCommentFragment fragment;

  private ShopCommentFragmentClickListener(ShopCommentFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ShopCommentFragment fragment) {
    return new ShopCommentFragmentClickListener(fragment);
  }

  @Override public void onClick(View view) {
    ShopCommentFragment.onClick(fragment, view);
  }
}
