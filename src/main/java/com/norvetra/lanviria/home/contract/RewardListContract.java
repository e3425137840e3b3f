/*
 * Declares the reward list screen: a plain ListPageView plus a presenter for reward clicks,
 * refreshing and loading more.
 */
package com.norvetra.lanviria.home.contract;

import com.norvetra.base.ListPageView;
import com.norvetra.lanviria.model.RewardListModel;

public class RewardListContract {
    public interface RewardListView extends ListPageView {
    }

    public interface RewardListPresenter {
        void onRewardClick(RewardListModel.DataBean item);

        void onRefresh();

        void onLoadMore();
    }
}
