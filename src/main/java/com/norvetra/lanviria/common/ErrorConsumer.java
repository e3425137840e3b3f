package com.norvetra.lanviria.common;

import com.norvetra.lanviria.MainApp;

/**
 * One shared stateless instance. It casts each value to Throwable for MainApp.onRxError.
 */
public final class ErrorConsumer implements io.reactivex.functions.Consumer {
  private static final ErrorConsumer instance = new ErrorConsumer();

  private ErrorConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object value) throws Exception {
    MainApp.onRxError((Throwable)value);
  }
}
