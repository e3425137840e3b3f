/*
 * Pairs a user-space view that renders a UserSpaceModel, a signature and a follow state with a
 * presenter that loads a page for a uid.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.UserSpaceModel;

public class UserSpaceContract {
    public interface View2 extends MvpView {
        void showUserSpace(UserSpaceModel userSpaceModel);

        void onLoadFinished();

        void showSignature(String message);

        void setFollowState(boolean isOpen);
    }

    public interface Presenter {
        void loadUserSpace(String uid, int page);
    }
}
