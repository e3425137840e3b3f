/*
 * Consumer used as a doOnSubscribe hook. It ignores the incoming Disposable and shows the loading
 * dialog on the activity held by the captured ForumPresenter.
 */
package com.norvetra.lanviria.learn.presenter;

import com.norvetra.util.ui.DialogHelper;

import io.reactivex.functions.Consumer;

final class ForumLoadingConsumer implements Consumer {
  private final ForumPresenter presenter;

  private ForumLoadingConsumer(ForumPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(ForumPresenter presenter) {
    return new ForumLoadingConsumer(presenter);
  }

  @Override public void accept(Object disposable) throws Exception {
    DialogHelper.showLoading(presenter.activity);
  }
}
