package com.norvetra.lanviria.store;

/**
 * Forwards each value, cast to io.reactivex.disposables.Disposable, to MyIndentAdapter.onSubscribe; any other type
 * throws ClassCastException.
 */
final class DisposableSubscribeConsumer implements io.reactivex.functions.Consumer {
  private final MyIndentAdapter host;

  private DisposableSubscribeConsumer(MyIndentAdapter host) {
    this.host = host;
  }

  public static io.reactivex.functions.Consumer create(MyIndentAdapter host) {
    return new DisposableSubscribeConsumer(host);
  }

  @Override
  public void accept(Object value) throws Exception {
    MyIndentAdapter.onSubscribe(host, (io.reactivex.disposables.Disposable) value);
  }
}
