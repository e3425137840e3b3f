/*
 * Declares a paged list presenter with initial load, refresh and load-more steps, and a view
 * exposing the RecyclerView and SwipeRefreshLayout those steps drive.
 */
package com.norvetra.lanviria.misc;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

public class ListPageContract {

    public interface ListPagePresenter {
        void loadList();

        void refresh();

        void loadMore();
    }

    public interface ListPageView {
        RecyclerView getRecyclerView();

        SwipeRefreshLayout getRefreshLayout();
    }
}
