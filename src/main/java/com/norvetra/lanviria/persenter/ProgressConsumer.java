/*
 * Links the start of a subscription to the loading dialog. OrderDetailPresenter passes
 * create(this) to doOnSubscribe, and accept then shows the dialog over that presenter's activity.
 */
package com.norvetra.lanviria.persenter;

import com.norvetra.util.ui.DialogHelper;

import io.reactivex.functions.Consumer;

// Shows the loading dialog once the cancel request is subscribed.
final class ProgressConsumer implements Consumer {
    private final OrderDetailPresenter presenter;

    private ProgressConsumer(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderDetailPresenter homePresenter) {
        return new ProgressConsumer(homePresenter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        DialogHelper.showLoading(presenter.activity);
    }
}
