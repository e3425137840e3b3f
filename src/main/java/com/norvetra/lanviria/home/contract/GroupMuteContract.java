/*
 * Declares the group mute screen. The view shows the muted-member list and a mute duration; the
 * presenter mutes by duration and user id, unmutes by group and user id, and loads the list.
 */
package com.norvetra.lanviria.home.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.GroupMuteModel;

import java.util.List;

public class GroupMuteContract {
    public interface GroupMuteView extends MvpView {
        void showMuteList(List<GroupMuteModel.MuteListBean> data);

        void showMuteStatus(int duration);
    }

    public interface GroupMutePresenter {
        void muteMember(int duration, String userId);

        void unmuteMember(String groupId, String userId);

        void loadMuteList();
    }
}
