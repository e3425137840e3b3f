/*
 * Declares the short video list. The view adds a follow-state setter keyed by id to ListPageView,
 * and the presenter handles video clicks, refreshing and loading more.
 */
package com.norvetra.lanviria.home.contract;

import com.norvetra.base.ListPageView;
import com.norvetra.lanviria.db.bean.ShortVideoBean;

public class ShortVideoContract {
    public interface ShortVideoView extends ListPageView {
        void setFollowState(String id, boolean isFollowed);
    }

    public interface ShortVideoPresenter {
        void onVideoClick(ShortVideoBean item);

        void onRefresh();

        void onLoadMore();
    }
}
