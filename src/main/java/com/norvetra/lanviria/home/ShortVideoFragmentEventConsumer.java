/*
 * Takes values from an RxJava stream and hands each one, as an event-bus integer holder, to the
 * short video fragment's event handler.
 */
package com.norvetra.lanviria.home;

import com.norvetra.event.bus.ValueHolders;

import io.reactivex.functions.Consumer;

final class ShortVideoFragmentEventConsumer implements Consumer {
  private final ShortVideoFragment fragment;

  private ShortVideoFragmentEventConsumer(ShortVideoFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ShortVideoFragment fragment) {
    return new ShortVideoFragmentEventConsumer(fragment);
  }

  @Override
  public void accept(Object intHolder) throws Exception {
    // Items of any other type fail this cast.
    fragment.handleEvent((ValueHolders.IntHolder) intHolder);
  }
}
