package com.norvetra.lanviria.store;

/**
 * Forwards each value, cast to io.reactivex.b.c_2, to MyIndentAdapter.onSubscribe; any other type
 * throws ClassCastException.
 */
final class DisposableSubscribeConsumer implements io.reactivex.e.g {
  private final MyIndentAdapter host;

  private DisposableSubscribeConsumer(MyIndentAdapter host) {
    this.host = host;
  }

  public static io.reactivex.e.g create(MyIndentAdapter host) {
    return new DisposableSubscribeConsumer(host);
  }

  @Override
  public void a(Object value) throws Exception {
    MyIndentAdapter.onSubscribe(host, (io.reactivex.b.c_2) value);
  }
}
