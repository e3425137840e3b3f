/*
 * Raw RxJava Consumer that casts each emitted object to IntroBean and hands it, with the captured
 * IntroActivityPresenter, to the static IntroActivityPresenter.handleIntroResult.
 */
package com.norvetra.lanviria.learn.presenter;

import com.norvetra.lanviria.db.bean.IntroBean;

import io.reactivex.functions.Consumer;

final class IntroBeanConsumer implements Consumer {
  private final IntroActivityPresenter presenter;

  private IntroBeanConsumer(IntroActivityPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(IntroActivityPresenter presenter) {
    return new IntroBeanConsumer(presenter);
  }

  @Override public void accept(Object introBean) throws Exception {
    IntroActivityPresenter.handleIntroResult(presenter, (IntroBean) introBean);
  }
}
