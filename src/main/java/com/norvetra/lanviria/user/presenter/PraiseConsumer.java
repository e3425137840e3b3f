/*
 * Subscription hook for the praise list request. When the request is subscribed, it shows a
 * loading dialog that cannot be cancelled on the presenter's activity; PraisePresenter dismisses
 * that dialog when the result or the error arrives.
 */
package com.norvetra.lanviria.user.presenter;

import com.norvetra.util.ui.DialogHelper;

final class PraiseConsumer implements io.reactivex.functions.Consumer {
    private final PraisePresenter presenter;

    private PraiseConsumer(PraisePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(PraisePresenter presenter) {
        return new PraiseConsumer(presenter);
    }

    @Override
    public void accept(Object result) throws Exception {
        DialogHelper.showLoadingNotCancelable(presenter.activity);
    }
}
