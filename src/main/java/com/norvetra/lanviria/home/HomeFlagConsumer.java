/*
 * RxJava consumer that holds one HomeFragment and forwards each emitted item, cast to Boolean, to
 * HomeFragment.access$8600.
 */
package com.norvetra.lanviria.home;

import io.reactivex.functions.Consumer;

final class HomeFlagConsumer implements Consumer {
  private final HomeFragment fragment;

  private HomeFlagConsumer(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(HomeFragment fragment) {
    return new HomeFlagConsumer(fragment);
  }

  @Override
  public void accept(Object t) throws Exception {
    // An item that is not a Boolean makes this cast throw.
    HomeFragment.access$8600(fragment, (Boolean) t);
  }
}
