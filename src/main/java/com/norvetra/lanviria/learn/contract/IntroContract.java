/*
 * Contract for an intro list screen: the view also shows a title, and the presenter loads
 * initially and per page.
 */
package com.norvetra.lanviria.learn.contract;

import com.norvetra.base.ListPageView;

public class IntroContract {
    public interface View2 extends ListPageView {
        void showTitle(String title);
    }

    public interface Presenter {

        void loadData();

        void loadPage();
    }
}
