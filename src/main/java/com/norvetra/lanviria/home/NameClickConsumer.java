/*
 * An RxJava Consumer for clicks on a row's category name that reports the row's position to the
 * adapter's positionListener.
 */
package com.norvetra.lanviria.home;

import com.chad.library.adapter.base.BaseViewHolder;

final class NameClickConsumer implements io.reactivex.functions.Consumer{
  private final ShortVideoAdapter adapter;
  private final BaseViewHolder holder;

  private NameClickConsumer(ShortVideoAdapter adapter, BaseViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static io.reactivex.functions.Consumer create(ShortVideoAdapter adapter, BaseViewHolder holder) {
    return new NameClickConsumer(adapter, holder);
  }

  @Override
  public void accept(Object o) throws Exception {
    // The listener and the layout position are both read at click time, so a listener set after
    // binding still applies. With no listener set, the click is ignored.
    if (adapter.positionListener != null) {
      adapter.positionListener.onPositionSelected(holder.getLayoutPosition());
    }}
}
