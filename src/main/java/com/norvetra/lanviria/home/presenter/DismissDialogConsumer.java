/*
 * RxJava consumer that, on each accept, shows a non-cancelable loading dialog over the activity
 * held by the given MutePresenter and ignores the value passed in. Instances come only from
 * create.
 */
package com.norvetra.lanviria.home.presenter;

import com.norvetra.util.ui.DialogHelper;

import io.reactivex.functions.Consumer;

final class DismissDialogConsumer implements Consumer {
  private final MutePresenter presenter;
  private DismissDialogConsumer(MutePresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(MutePresenter presenter) {
    return new DismissDialogConsumer(presenter);
  }

  @Override public void accept(Object object) throws Exception {
    DialogHelper.showLoadingNotCancelable(this.presenter.activity);
  }
}
