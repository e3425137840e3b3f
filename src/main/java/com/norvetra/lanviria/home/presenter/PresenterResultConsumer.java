/*
 * RxJava consumer that casts each received value to Boolean and passes it to onResult on the
 * captured PublishBreastPresenter. A value that is not a Boolean fails the cast with
 * ClassCastException.
 */
package com.norvetra.lanviria.home.presenter;

import io.reactivex.functions.Consumer;

final class PresenterResultConsumer implements Consumer {
  private final PublishBreastPresenter presenter;
  private PresenterResultConsumer(PublishBreastPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PublishBreastPresenter presenter) {
    return new PresenterResultConsumer(presenter);
  }

  @Override public void accept(Object object) throws Exception {
    this.presenter.onResult((Boolean) object);
  }
}
