package com.norvetra.lanviria.store;

/**
 * Forwards each value, cast to io.reactivex.b.c_2, to MyIndentAdapter.onCancel; any other type
 * throws ClassCastException.
 */
final class DisposableCancelConsumer implements io.reactivex.e.g {
  private final MyIndentAdapter host;

  private DisposableCancelConsumer(MyIndentAdapter host) {
    this.host = host;
  }

  public static io.reactivex.e.g create(MyIndentAdapter host) {
    return new DisposableCancelConsumer(host);
  }

  @Override
  public void a(Object value) throws Exception {
    MyIndentAdapter.onCancel(host, (io.reactivex.b.c_2) value);
  }
}
