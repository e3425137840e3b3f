/*
 * Raw RxJava Consumer that casts each received object to Throwable and hands it, with the captured
 * presenter, to the static IntroActivityPresenter.handleIntroError.
 */
package com.norvetra.lanviria.learn.presenter;

import io.reactivex.functions.Consumer;

final class IntroErrorConsumer implements Consumer {
  private final IntroActivityPresenter presenter;

  private IntroErrorConsumer(IntroActivityPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(IntroActivityPresenter presenter) {
    return new IntroErrorConsumer(presenter);
  }

  @Override public void accept(Object throwable) throws Exception {
    IntroActivityPresenter.handleIntroError(presenter, (Throwable) throwable);
  }
}
