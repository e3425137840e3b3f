package com.norvetra.lanviria.learn;

import io.reactivex.aa;
import io.reactivex.z;

/**
 * Keeps the url and passes it, with each emitter it receives, to getVideoUrlSus.
 */
final class ArticleDetailVideoSkipSubscriber implements aa {
  private final String url;

  private ArticleDetailVideoSkipSubscriber(
    String url) {
    this.url = url;
  }

  @Override public void a(z emitter) throws Exception {
    ArticleDetailVideoSkipActivity.getVideoUrlSus(url, emitter);
  }

  public static aa create(String url) {
    return new ArticleDetailVideoSkipSubscriber(url);
  }
}
