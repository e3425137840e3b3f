/*
 * RxJava consumer that holds a HomeFragment and three TextViews. For each emitted item it casts
 * the item to Long and passes the views and the value to HomeFragment.access$8300.
 */
package com.norvetra.lanviria.home;

import android.widget.TextView;

import io.reactivex.functions.Consumer;

final class HomeCountConsumer implements Consumer {
  private final HomeFragment fragment;
  private final TextView nameView;
  private final TextView timeView;
  private final TextView countView;

  /**
   * Parameters map by position: textView becomes nameView, textView2 timeView and textView3
   * countView.
   */
  private HomeCountConsumer(HomeFragment fragment, TextView textView, TextView textView2, TextView textView3) {
    this.fragment = fragment;
    this.nameView = textView;
    this.timeView = textView2;
    this.countView = textView3;
  }

  public static Consumer create(HomeFragment fragment, TextView textView, TextView textView2, TextView textView3) {
    return new HomeCountConsumer(fragment, textView, textView2, textView3);
  }

  @Override
  public void accept(Object t) throws Exception {
    // An item that is not a Long makes this cast throw ClassCastException.
    HomeFragment.access$8300(fragment, nameView, timeView, countView, (Long) t);
  }
}
