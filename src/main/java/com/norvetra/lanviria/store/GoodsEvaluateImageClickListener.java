/*
 * Click handler for one review thumbnail that keeps the adapter, the strip's full image list and
 * the thumbnail's index, and on click asks the adapter to open the preview there.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import java.util.ArrayList;

final class GoodsEvaluateImageClickListener implements View.OnClickListener {
  private final GoodsEvaluateAdapter adapter;
  private final ArrayList images;
  /**
   * Index into images, matching the thumbnail's place in its strip.
   */
  private final int position;

  private GoodsEvaluateImageClickListener(GoodsEvaluateAdapter adapter, ArrayList images,
      int position) {
    this.adapter = adapter;
    this.images = images;
    this.position = position;
  }

  public static View.OnClickListener create(GoodsEvaluateAdapter adapter, ArrayList images,
      int position) {
    return new GoodsEvaluateImageClickListener(adapter, images, position);
  }

  @Override public void onClick(View view) {
    adapter.openPicturePreview(images, position);
  }
}
