/*
 * RxJava Consumer bound to one MainActivity; each accepted value is cast to Boolean and passed
 * with that activity to MainActivity.access$6600, so a non-Boolean value throws
 * ClassCastException.
 */
package com.norvetra.lanviria.common;

final class MainActivitySecondConsumer implements io.reactivex.functions.Consumer{
  private final MainActivity activity;

  private MainActivitySecondConsumer(MainActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(MainActivity activity) {
    return new MainActivitySecondConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    MainActivity.access$6600(activity, (Boolean)value);
  }
}
