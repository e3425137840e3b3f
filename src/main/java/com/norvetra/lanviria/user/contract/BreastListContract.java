/*
 * Pairs a view that renders a BreastListModel and exposes its SwipeRefreshLayout with a presenter
 * that loads that list for an int fid.
 */
package com.norvetra.lanviria.user.contract;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.BreastListModel;

public class BreastListContract {
    public interface View2 extends MvpView {
        void showBreastList(BreastListModel breastListEntity);

        SwipeRefreshLayout getRefreshLayout();
    }

    public interface Presenter {
        void loadBreastList(int fid);

    }
}
