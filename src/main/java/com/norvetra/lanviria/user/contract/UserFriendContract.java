/*
 * Pairs a view that renders a UserFriendBean with a presenter whose single method loads the
 * friends.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.UserFriendBean;

public class UserFriendContract {
    public interface View2 extends MvpView {
        void showFriends(UserFriendBean userFriendEntity);
    }

    public interface Presenter {
        void loadFriends();
    }
}
