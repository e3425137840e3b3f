package com.norvetra.lanviria.common;

/**
 * One shared stateless instance. It casts each value to Throwable for MainApp.access$4000.
 */
final class ErrorConsumer implements io.reactivex.e.g{
  private static final ErrorConsumer instance = new ErrorConsumer();

  private ErrorConsumer() {
  }

  public static io.reactivex.e.g getInstance() {
    return instance;
  }

  @Override
  public void a(Object value) throws Exception {
    MainApp.access$4000((Throwable)value);
  }
}
