/*
 * Contract for an activities screen: a view that shows loaded activities, an error or no network,
 * plus a listener for position changes.
 */
package com.norvetra.lanviria.learn.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.ActivitiesModel;

public class ActivitiesContract {
    public interface View2 extends MvpView {
        void showActivities(ActivitiesModel result);

        void showError();

        void showNoNetwork();

    }

    public interface PositionListener {
        void onPositionChanged(int position);
    }

}
