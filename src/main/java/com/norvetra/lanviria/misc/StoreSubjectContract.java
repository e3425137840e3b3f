/*
 * Pairs a presenter that loads store subjects by subject type and numeric class id with a view
 * that receives the whole HttpResult2 wrapper and controls refreshing.
 */
package com.norvetra.lanviria.misc;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.model.StoreSubjectModel;

public class StoreSubjectContract {

    public interface StoreSubjectPresenter {
        void loadStoreSubject(String subject_type, int classID);
    }

    public interface StoreSubjectView extends MvpView {
        void showStoreSubject(HttpResult2<StoreSubjectModel> subjectModel);

        void setRefreshing(boolean refreshing);

        SwipeRefreshLayout getRefreshLayout();
    }
}
