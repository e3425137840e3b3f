/*
 * Links the share popup's callback to the short video fragment: the platform chosen in the popup
 * goes unchanged to the fragment's share handler, with one listener per fragment.
 */
package com.norvetra.lanviria.home;

import com.norvetra.widget.SharePopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShortVideoFragmentShareListener implements SharePopupWindow.OnShareListener {

  private final ShortVideoFragment fragment;

  private ShortVideoFragmentShareListener(ShortVideoFragment fragment) {
    this.fragment = fragment;
  }

  public static SharePopupWindow.OnShareListener create(ShortVideoFragment fragment) {
    return new ShortVideoFragmentShareListener(fragment);
  }

  @Override
  public void click(SHARE_MEDIA share_media) {
    fragment.handleShare(share_media);
  }
}
