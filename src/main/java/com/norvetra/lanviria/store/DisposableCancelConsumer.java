package com.norvetra.lanviria.store;

/**
 * Forwards each value, cast to io.reactivex.disposables.Disposable, to MyIndentAdapter.onCancel; any other type
 * throws ClassCastException.
 */
final class DisposableCancelConsumer implements io.reactivex.functions.Consumer {
  private final MyIndentAdapter host;

  private DisposableCancelConsumer(MyIndentAdapter host) {
    this.host = host;
  }

  public static io.reactivex.functions.Consumer create(MyIndentAdapter host) {
    return new DisposableCancelConsumer(host);
  }

  @Override
  public void accept(Object value) throws Exception {
    MyIndentAdapter.onCancel(host, (io.reactivex.disposables.Disposable) value);
  }
}
