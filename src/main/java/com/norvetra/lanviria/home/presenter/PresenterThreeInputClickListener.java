package com.norvetra.lanviria.home.presenter;

import android.view.View;
import android.widget.EditText;

/**
 * Click listener that binds a GroupChatPresenter to three EditText views fixed at creation; each
 * click passes the three inputs followed by the clicked view to presenter.lambda$addListeners$13.
 */
final class PresenterThreeInputClickListener implements View.OnClickListener {

    private final GroupChatPresenter presenter;
    /**
     * The three inputs are passed positionally in the order given to create, so swapping create's
     * arguments swaps which EditText arrives in each parameter of the presenter method.
     */
    private final EditText inputView;
    private final EditText secondInputView;
    private final EditText thirdInputView;

    private PresenterThreeInputClickListener( GroupChatPresenter presenter,  EditText inputView,  EditText secondInputView,  EditText thirdInputView) {
        this.presenter = presenter;
        this.inputView = inputView;
        this.secondInputView = secondInputView;
        this.thirdInputView = thirdInputView;
    }

    public static View.OnClickListener create( GroupChatPresenter presenter,  EditText inputView,  EditText secondInputView,  EditText thirdInputView) {
        return new PresenterThreeInputClickListener(presenter, inputView, secondInputView, thirdInputView);
    }

    @Override
    public void onClick(View view) {
        presenter.lambda$addListeners$13(inputView, secondInputView, thirdInputView, view);
    }
}
