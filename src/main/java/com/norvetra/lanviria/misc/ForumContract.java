/*
 * Pairs a forum presenter, which loads the forum, reacts to a chosen ForumListModel and handles
 * refresh, with a list view that also exposes its refresh layout, title, back button and icon
 * view.
 */
package com.norvetra.lanviria.misc;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.norvetra.base.ListPageView;
import com.norvetra.lanviria.model.ForumListModel;

public class ForumContract {

    public interface ForumPresenter {
        void loadForum();

        /**
         * Called with the selected forum entry, separately from loadForum and onRefresh.
         */
        void onForumSelected(ForumListModel forumListModel);

        void onRefresh();
    }

    /**
     * Extends the ListPageView from com.norvetra.base, not ListPageContract.ListPageView.
     */
    public interface ForumView extends ListPageView {
        SwipeRefreshLayout getRefreshLayout();

        void showTitle(String title);

        ImageButton getBackButton();

        ImageView getIconView();
    }
}
