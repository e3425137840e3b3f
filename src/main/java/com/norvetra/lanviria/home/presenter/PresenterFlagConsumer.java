/*
 * RxJava consumer that casts each received value to Boolean and passes it to onFlag on the
 * captured PublishBreastPresenter. A value that is not a Boolean fails the cast with
 * ClassCastException.
 */
package com.norvetra.lanviria.home.presenter;

import io.reactivex.functions.Consumer;

final class PresenterFlagConsumer implements Consumer {
  private final PublishBreastPresenter presenter;
  private PresenterFlagConsumer(PublishBreastPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PublishBreastPresenter presenter) {
    return new PresenterFlagConsumer(presenter);
  }

  @Override public void accept(Object object) throws Exception {
    this.presenter.onFlag((Boolean) object);
  }
}
