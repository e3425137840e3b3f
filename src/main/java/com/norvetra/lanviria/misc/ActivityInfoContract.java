/*
 * Pairs a presenter that loads activity information with a view that displays the resulting
 * ActivityInfoModel.
 */
package com.norvetra.lanviria.misc;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.ActivityInfoModel;

public class ActivityInfoContract {

    public interface ActivityInfoPresenter {
        void loadActivityInfo();
    }

    public interface ActivityInfoView extends MvpView {
        void showActivityInfo(ActivityInfoModel activityInfoModel);
    }
}
