/*
 * Adapts AVCallback to calls with no result value: dispatch casts the result to Void, and
 * handleVoid passes only the exception on to onSuccess.
 */
package com.avos.avoscloud;

public abstract class SimpleCallback extends AVCallback {
  @Override
  public void finish(AVException e) {
    super.finish(e);
  }

  @Override
  void dispatch(Object object, AVException e) {
    this.handleVoid((Void) object, e);
  }

  void handleVoid(Void object, AVException e) {
    this.onSuccess(e);
  }

  public abstract void onSuccess(AVException e);

}
