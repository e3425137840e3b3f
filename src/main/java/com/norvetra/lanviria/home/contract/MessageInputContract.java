/*
 * Declares a message input screen whose view stores and returns a long message id and exposes an
 * EditText through getTitleText, and whose presenter sends a String.
 */
package com.norvetra.lanviria.home.contract;

import android.widget.EditText;

import com.norvetra.base.MvpView;

public class MessageInputContract {
    public interface MessageInputView extends MvpView{
        void setMessageId(long messageId);

        EditText getTitleText();

        long getMessageId();
    }

    public interface MessageInputPresenter{
        void sendMessage(String message);
    }
}
