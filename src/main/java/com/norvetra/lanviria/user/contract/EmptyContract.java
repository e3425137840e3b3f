/*
 * Pairs a list-page view that adds no members of its own with a presenter exposing loadEmpty.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.ListPageView;

public class EmptyContract {
    public interface View2 extends ListPageView {
    }

    public interface Presenter {
        void loadEmpty();
    }
}
