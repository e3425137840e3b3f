/*
 * Pairs a view that renders a MyThreadBean, a count and a failed-load state with a presenter whose
 * only action deletes a thread by tid.
 */
package com.norvetra.lanviria.user.contract;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.MyThreadBean;

public class MyThreadContract {
    public interface View2 extends MvpView {
        void showThreads(MyThreadBean myThreadBean);

        SwipeRefreshLayout getRefreshLayout();

        void onLoadFailed();

        void showCount(int count);
    }

    public interface Presenter {
        void deleteThread(int tid);
    }
}
