package com.norvetra.lanviria.store;

/**
 * Forwards each value, cast to io.reactivex.disposables.Disposable, to MyIndentAdapter.onClose; any other type
 * throws ClassCastException.
 */
final class DisposableCloseConsumer implements io.reactivex.functions.Consumer {
  private final MyIndentAdapter host;

  private DisposableCloseConsumer(MyIndentAdapter host) {
    this.host = host;
  }

  public static io.reactivex.functions.Consumer create(MyIndentAdapter host) {
    return new DisposableCloseConsumer(host);
  }

  @Override
  public void accept(Object value) throws Exception {
    MyIndentAdapter.onClose(host, (io.reactivex.disposables.Disposable) value);
  }
}
