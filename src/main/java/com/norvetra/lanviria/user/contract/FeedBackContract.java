/*
 * Pairs a view that renders a FeedBackModel and shows a submitted state with a presenter that
 * submits feedback.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.FeedBackModel;

public class FeedBackContract {
    public interface View2 extends MvpView {
        void showFeedBack(FeedBackModel feedBackModel);

        void showSubmitted();
    }

    public interface Presenter {
        void submitFeedBack();
    }
}
