/*
 * RxJava Consumer bound to one MainActivity; each accepted value is cast to Boolean and passed
 * with that activity to MainActivity.access$6400, so a non-Boolean value throws
 * ClassCastException.
 */
package com.norvetra.lanviria.common;

final class MainActivityFirstConsumer implements io.reactivex.functions.Consumer{
  private final MainActivity activity;

  private MainActivityFirstConsumer(MainActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(MainActivity activity) {
    return new MainActivityFirstConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    MainActivity.access$6400(activity, (Boolean)value);
  }
}
