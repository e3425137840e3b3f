/*
 * Declares the commend list screen: its view is a plain ListPageView, and its presenter takes item
 * clicks, search text and load-more requests.
 */
package com.norvetra.lanviria.home.contract;

import com.norvetra.base.ListPageView;
import com.norvetra.lanviria.model.CommendListModel;

public class CommendListContract {
    public interface CommendListView extends ListPageView {
    }

    public interface CommendListPresenter {
        void onCommendClick(CommendListModel.DataBean item);

        void onSearch(String item);

        void onLoadMore();
    }
}
