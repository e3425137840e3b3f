/*
 * Pairs a view that renders a ShareBean and enables or disables sharing with a presenter that
 * shares to an int type.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.ShareBean;

public class ShareContract {
    public interface View2 extends MvpView {
        void showShareInfo(ShareBean shareBean);
        void setShareEnabled(boolean isEnabled);
    }

    public interface Presenter {
        void shareTo(int type);
    }
}
