/*
 * SimpleCallback that, when onComplete fires, passes the ImLoginCallback captured at creation to
 * the static initGroupChat. Instances are built only through create.
 */
package com.norvetra.lanviria.home.presenter;

import com.norvetra.lanviria.home.chat.SimpleCallback;

final class MuteRefreshCallback implements SimpleCallback {
  private final ImLoginCallback presenter;
  private MuteRefreshCallback(ImLoginCallback presenter) {
    this.presenter = presenter;
  }

  public static SimpleCallback create(ImLoginCallback presenter) {
    return new MuteRefreshCallback(presenter);
  }
    @Override public void onComplete() {
    ImLoginCallback.initGroupChat(this.presenter);
  }
}
