/*
 * Pairs a view that renders a NewMyMessageBean with a presenter whose single method loads those
 * messages.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.NewMyMessageBean;

public class NewMyMessageContract {
    public interface View2 extends MvpView {
        void showMessages(NewMyMessageBean newMyMesageBean);
    }

    public interface Presenter {
        void loadMessages();
    }
}
