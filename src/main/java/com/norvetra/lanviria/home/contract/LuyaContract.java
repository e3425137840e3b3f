/*
 * Declares a paged list screen. Its view adds refresh, close-button and background widgets to
 * ListPageView, and its presenter, LuyaPresenter2, handles item clicks, refreshing and loading
 * more.
 */
package com.norvetra.lanviria.home.contract;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.norvetra.base.ListPageView;
import com.norvetra.lanviria.model.LuyaModel;

public class LuyaContract {
    public interface LuyaView extends ListPageView {
        /**
         * Hands out the SwipeRefreshLayout.
         */
        SwipeRefreshLayout getRefreshLayout();

        /**
         * Redeclares the RecyclerView getter that ListPageView already declares.
         */
        @Override
        RecyclerView getRecyclerView();

        ImageButton getCloseButton();
        ImageView getBackgroundImage();
    }

    public interface LuyaPresenter2 {
        void onItemClick(LuyaModel.DataBean item);

        void onRefresh();

        void onLoadMore();
    }
}
