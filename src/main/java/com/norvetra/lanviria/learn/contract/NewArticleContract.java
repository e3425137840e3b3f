/*
 * Contract for the new article list. Besides list-page behaviour, the view supplies its title,
 * refresh layout, category list and floating button for the presenter to wire up.
 */
package com.norvetra.lanviria.learn.contract;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.norvetra.base.ListPageView;

public class NewArticleContract {
    public interface View2 extends ListPageView {
        void showTitle(String title);

        SwipeRefreshLayout getRefreshLayout();

        RecyclerView getCategoryView();

        ImageView getFab();

    }

    public interface Presenter {
        void loadData();

        void loadPage();
    }
}
