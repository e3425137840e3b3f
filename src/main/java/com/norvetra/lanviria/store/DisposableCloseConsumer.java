package com.norvetra.lanviria.store;

/**
 * Forwards each value, cast to io.reactivex.b.c_2, to MyIndentAdapter.onClose; any other type
 * throws ClassCastException.
 */
final class DisposableCloseConsumer implements io.reactivex.e.g {
  private final MyIndentAdapter host;

  private DisposableCloseConsumer(MyIndentAdapter host) {
    this.host = host;
  }

  public static io.reactivex.e.g create(MyIndentAdapter host) {
    return new DisposableCloseConsumer(host);
  }

  @Override
  public void a(Object value) throws Exception {
    MyIndentAdapter.onClose(host, (io.reactivex.b.c_2) value);
  }
}
