/*
 * Declares only two stateless interfaces. The screen supplies its list, footer and root view
 * through getters, and each reply comes back to the presenter through onDataReceived.
 */
package com.norvetra.lanviria.user.contract;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.NearByManBean;

/**
 * The nearby-anglers list of NearbyManActivity: the screen gives its list, footer and root view;
 * the presenter pages through portal?action=nearby_user.
 */
public class NearByContract {
    public interface NearByView extends MvpView {
        RecyclerView getRecyclerView();

        View getLoadMoreView();

        View getLayoutView();
    }

    public interface NearByPresenter {
        void initView();

        void loadNearbyUsers();

        void onDataReceived(NearByManBean bean);
    }
}
