/*
 * Declares the thread list screen. The view shows a ThreadModel list with a size and exposes its
 * SwipeRefreshLayout; the presenter loads or refreshes threads for a subject id and an int.
 */
package com.norvetra.lanviria.home.contract;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.ThreadModel;

import java.util.List;

public class ThreadContract {
    public interface ThreadView extends MvpView {
        void showThreads(List<ThreadModel> threadList, int size);

        SwipeRefreshLayout getRefreshLayout();
    }

    public interface ThreadPresenter {
        void loadThreads(String subjectId, int i);

        void refreshThreads(String subjectId, int i);
    }
}
