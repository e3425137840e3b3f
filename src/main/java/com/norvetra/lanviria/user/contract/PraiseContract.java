/*
 * Pairs a view that renders a PraiseBean or an empty state with a presenter that praises or
 * cancels a praise by id.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.PraiseBean;

public class PraiseContract {
    public interface View2 extends MvpView {
        void showPraise(PraiseBean praiseBean);

        void showPraiseEmptyView();
    }

    public interface Presenter {
        void cancelPraise(int id);

        void praise();
    }
}
