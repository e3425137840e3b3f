/*
 * Adapts a FellowFragment to an RxJava Consumer, so that each value passed to accept is handed,
 * together with the held fragment, to FellowFragment.access$9000.
 */
package com.norvetra.lanviria.mall;

import io.reactivex.functions.Consumer;

final class FellowFragmentConsumer implements Consumer {
  private final FellowFragment fragment;

  private FellowFragmentConsumer(FellowFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FellowFragment fragment) {
    return new FellowFragmentConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    FellowFragment.access$9000(fragment, value);
  }
}
