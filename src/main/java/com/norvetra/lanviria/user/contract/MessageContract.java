/*
 * Pairs a messaging view, which supplies the current Message and shows notices or a conversation
 * detail, with a presenter that replies within a tid, sends to a uid, or marks a touid read.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.Message;
import com.norvetra.lanviria.db.bean.MessageDataBean;

public class MessageContract {
    public interface View2 extends MvpView {
        void showNotice(String tid);

        Message getMessage();

        void showMessageDetail(String touid, String toUsername, MessageDataBean messageDataBean);
    }

    public interface Presenter {
        void replyMessage(String touid, String tid, String message);

        void sendMessage(String uid, String message);

        void markRead(String touid);
    }
}
