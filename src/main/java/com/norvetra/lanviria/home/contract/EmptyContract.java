/*
 * Pairs a view with nothing beyond MvpView and a presenter whose only method is onStart.
 */
package com.norvetra.lanviria.home.contract;

import com.norvetra.base.MvpView;

public class EmptyContract {
    public interface EmptyView extends MvpView {
    }

    public interface EmptyPresenter {
        void onStart();
    }
}
