/*
 * An RxJava Consumer that shows the loading dialog over an AddressPresenter's activity. Used with
 * doOnSubscribe, it ignores the value it receives and runs once per subscription.
 */
package com.norvetra.lanviria.persenter;

import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.functions.Consumer;

final class ShowLoadingConsumer implements Consumer {
    private final AddressPresenter presenter;

    private ShowLoadingConsumer(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(AddressPresenter presenter) {
        return new ShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object t) throws Exception {
        // The activity is unwrapped before use, so a wrapped context still reaches DialogHelper.
        DialogHelper.showLoading(ContextUnwrapper.unwrapContext(presenter.activity));
    }
}
