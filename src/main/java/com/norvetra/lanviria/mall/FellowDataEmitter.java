package com.norvetra.lanviria.mall;

import io.reactivex.aa;
import io.reactivex.z;

/**
 * Hands each emitter it receives to the fragment's onEmitData, so the fragment decides what is
 * emitted.
 */
final class FellowDataEmitter implements aa {

  private final FellowFragment fragment;

  private FellowDataEmitter(FellowFragment fragment) {
    this.fragment = fragment;
  }

  public static aa create(FellowFragment fragment) {
    return new FellowDataEmitter(fragment);
  }

  @Override
  public void a(z e) throws Exception {
    fragment.onEmitData(e);
  }
}
