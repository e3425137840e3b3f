/*
 * Pairs a view that renders a ProblemHelpModel and dismisses its loading state with a presenter
 * that loads the problems.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.ProblemHelpModel;

public class ProblemHelpContract {
    public interface View2 extends MvpView {
        void showProblems(ProblemHelpModel problemHelpModel);
        void dismissLoading();
    }

    public interface Presenter {
        void loadProblems();
    }
}
