/*
 * Pairs a view that renders a UserLabelBean and hears when labels are saved with a presenter that
 * loads labels or saves one choice by type.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.UserLabelBean;

public class UserLabelContract {
    public interface View2 extends MvpView {
        void showLabels(UserLabelBean userLabelBean);

        void onLabelsSaved();
    }

    public interface Presenter {
        void loadLabels();

        void saveLabel(String type,  String labelChoose);
    }
}
