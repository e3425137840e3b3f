package com.norvetra.lanviria.home.contract;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.base.ListPageView;
import com.norvetra.lanviria.db.bean.UserShareBean;
import com.norvetra.widget.BlankRecyclerView;

public class UserShareContract {
    /**
     * The view side of the group chat page (GroupChatActivity). Besides list paging from
     * ListPageView, it exposes the message list, the input container, the title widgets and the
     * mute notice for GroupChatPresenter to fill.
     */
    public interface UserShareView extends ListPageView{
        BlankRecyclerView getBlankRecyclerView();
        SwipeRefreshLayout getRefreshLayout();

        ViewGroup getContainer();

        ImageView getRefreshView();
        TextView getNameView();
        TextView getBottomMuteView();
        ImageView getNoDisturbingView();
        ImageView getMoreView();
    }

    public interface UserSharePresenter{
        void showShare(UserShareBean.DataBean dataBean);

        /**
         * Takes the same three arguments as an activity result callback.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void loadShare();
        void onRefresh();
    }
}
