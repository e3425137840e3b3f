/*
 * ObservableOnSubscribe that calls ArticleDetailVideoSkipActivity.getVideoUrlSus with the stored
 * url and the subscriber's emitter.
 */
package com.norvetra.lanviria.learn;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

final class ArticleDetailVideoSkipSubscriber implements ObservableOnSubscribe {
  private final String url;

  private ArticleDetailVideoSkipSubscriber(
    String url) {
    this.url = url;
  }

  /**
   * Runs once per subscriber, so subscribing twice repeats the call with the same url.
   */
  @Override public void subscribe(ObservableEmitter emitter) throws Exception {
    ArticleDetailVideoSkipActivity.getVideoUrlSus(url, emitter);
  }

  public static ObservableOnSubscribe create(String url) {
    return new ArticleDetailVideoSkipSubscriber(url);
  }
}
