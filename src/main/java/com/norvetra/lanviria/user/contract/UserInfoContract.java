/*
 * Pairs a profile view that renders a UserBean, a nickname and an avatar with a presenter that
 * loads the user, updates one typed value and saves a User.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.bean.UserBean;

public class UserInfoContract {
    public interface View2 extends MvpView {
        void showUserInfo(UserBean userBean);

        void showName(String nickName);

        void showAvatar(String avatar);
    }

    public interface Presenter {
        void loadUser();

        void updateInfo(String type, String value, boolean isLoading);

        void saveUser(User user);
    }
}
