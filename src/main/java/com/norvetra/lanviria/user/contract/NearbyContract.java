/*
 * Pairs a list-page view that renders nearby, star-man and search-man results, shows hints and
 * exposes a load-more view with a presenter that loads, refreshes and follows nearby entries and
 * loads both man lists.
 */
package com.norvetra.lanviria.user.contract;

import android.view.View;

import com.norvetra.base.ListPageView;
import com.norvetra.lanviria.home.search.bean.SearchManBean;
import com.norvetra.lanviria.model.NearbyModel;
import com.norvetra.lanviria.model.StarManModel;

public class NearbyContract {
    public interface View2 extends ListPageView {
        void showNearby(NearbyModel response);

        void showHint(String s);

        void showStarMen(StarManModel response);

        void showSearchMen(SearchManBean response);

        View getLoadMoreView();
    }

    public interface Presenter {
        void loadNearby();

        void refresh();

        void followNearby(NearbyModel nearbyModel);

        void loadStarMen();

        void loadSearchMen();
    }
}
