/*
 * Pairs a view told when text is submitted with a presenter that submits a string.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;

public class TextInputContract {
    public interface View2 extends MvpView {
        void onTextSubmitted();
    }

    public interface Presenter {
        void submitText(String text);
    }
}
