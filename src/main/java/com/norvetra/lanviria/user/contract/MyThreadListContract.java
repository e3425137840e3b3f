/*
 * Pairs a list-page view that shows a title, a message and a load-more footer view with a
 * presenter that loads, pages, refreshes and deletes MyThreadBean items.
 */
package com.norvetra.lanviria.user.contract;

import android.view.View;

import com.norvetra.base.ListPageView;
import com.norvetra.lanviria.db.bean.MyThreadBean;

public class MyThreadListContract {
    public interface View2 extends ListPageView {
        void showTitle(String title);

        void showMessage(String message);

        View getLoadMoreView();
    }

    public interface Presenter {
        void loadThreads();

        void loadMore();

        void refreshThreads();

        void deleteThread(MyThreadBean data);
    }
}
