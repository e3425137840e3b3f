package com.norvetra.lanviria.home;

import com.chad.library.adapter.base.d_2;

/**
 * Reports the row's position to the adapter's position listener when its name is clicked.
 */
final class NameClickConsumer implements io.reactivex.e.g{
  private final ShortVideoAdapter adapter;
  private final d_2 holder;

  private NameClickConsumer(ShortVideoAdapter adapter, d_2 holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static io.reactivex.e.g create(ShortVideoAdapter adapter, d_2 holder) {
    return new NameClickConsumer(adapter, holder);
  }

  @Override
  public void a(Object o) throws Exception {
    // Does nothing when no listener is set. The position is read at click time.
    if (adapter.positionListener != null) {
      adapter.positionListener.onPositionSelected(holder.getLayoutPosition());
    }}
}
