/*
 * Pairs a view that renders a ReturnListBean and exposes its SwipeRefreshLayout with a presenter
 * that loads returns for an int flag.
 */
package com.norvetra.lanviria.user.contract;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.ReturnListBean;

public class ReturnListContract {
    public interface View2 extends MvpView {
        void showReturnList(ReturnListBean returnListBean);

        SwipeRefreshLayout getRefreshLayout();
    }

    public interface Presenter {
        void loadReturns(int flag);
    }
}
