/*
 * Pairs a view that renders one CommendListModel.DataBean and exposes its SwipeRefreshLayout with
 * a presenter that loads that list by product_id.
 */
package com.norvetra.lanviria.user.contract;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.CommendListModel;

public class CommendListContract {
    public interface View2 extends MvpView {
        void showCommendList(CommendListModel.DataBean dataBean);

        SwipeRefreshLayout getRefreshLayout();
    }

    public interface Presenter {
        void loadCommendList(int product_id);
    }
}
