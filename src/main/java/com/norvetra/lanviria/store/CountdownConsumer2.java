/*
 * Rx consumer that ties a countdown tick to one Groupon list row. Each emitted value is cast to
 * Long and passed, with the captured activity, row position and three TextViews, to
 * GrouponListActivity.updateCountdown.
 */
package com.norvetra.lanviria.store;

import android.widget.TextView;

final class CountdownConsumer2 implements io.reactivex.functions.Consumer {
  private final GrouponListActivity activity;

  private final int position;

  private final TextView thirdView;

  private final TextView secondView;

  private final TextView firstView;

  private CountdownConsumer2(GrouponListActivity activity, int position, TextView firstView,
      TextView secondView, TextView thirdView) {
    this.activity = activity;
    this.position = position;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  public static io.reactivex.functions.Consumer create(GrouponListActivity activity, int position,
      TextView firstView, TextView secondView, TextView thirdView) {
    return new CountdownConsumer2(activity, position, firstView, secondView, thirdView);
  }

  @Override
  public void accept(Object value) throws Exception {
    // A value that is not a Long throws ClassCastException inside accept.
    GrouponListActivity.updateCountdown(activity, position, firstView, secondView, thirdView, (Long) value);
  }
}
