/*
 * Pairs a view that renders a FootprintModel or reports a failed load with a presenter that pages
 * by maxId and pageSize.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.FootprintModel;

public class FootprintContract {
    public interface View2 extends MvpView {
        void showFootprints(FootprintModel response);

        void onLoadFailed();
    }

    public interface Presenter {
        void loadFootprints(String maxId,int pageSize);
    }
}
