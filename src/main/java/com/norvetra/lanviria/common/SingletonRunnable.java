/*
 * One shared stateless Runnable; getInstance always returns the same object, and each run calls
 * AppTasks.access$4000.
 */
package com.norvetra.lanviria.common;

final class SingletonRunnable implements Runnable{
  private static final SingletonRunnable instance = new SingletonRunnable();

  private SingletonRunnable() {
  }

  public static Runnable getInstance() {
    return instance;
  }

  @Override
  public void run() {
    AppTasks.access$4000();
  }
}
