/*
 * Pairs a presenter that loads a shop's list by shop id, subject id and page with a view that
 * receives the whole HttpResult2 wrapper and controls refreshing.
 */
package com.norvetra.lanviria.misc;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.model.ShopListModel;

public class ShopListContract {

    public interface ShopListPresenter {
        void loadShopList(String shop_id, String subject_id, int page);
    }

    public interface ShopListView extends MvpView {
        void showShopList(HttpResult2<ShopListModel> shopListModels);

        void setRefreshing(boolean refreshing);

        SwipeRefreshLayout getRefreshLayout();
    }
}
