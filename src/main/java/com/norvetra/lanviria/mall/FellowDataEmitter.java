/*
 * RxJava ObservableOnSubscribe that hands the emitter to the fragment's onEmitData on each
 * subscription, so the fragment decides what is emitted, completed or failed.
 */
package com.norvetra.lanviria.mall;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

final class FellowDataEmitter implements ObservableOnSubscribe {

  private final FellowFragment fragment;

  private FellowDataEmitter(FellowFragment fragment) {
    this.fragment = fragment;
  }

  public static ObservableOnSubscribe create(FellowFragment fragment) {
    return new FellowDataEmitter(fragment);
  }

  @Override
  public void subscribe(ObservableEmitter e) throws Exception {
    fragment.onEmitData(e);
  }
}
