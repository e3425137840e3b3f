package com.norvetra.lanviria.user.contract;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.MallModel;

/**
 * The mall list contract. loadMall pages by offset plus limit, and View2 also exposes getTabFavorite.
 */
public class MallContract {
    public interface View2 extends MvpView {
        void showMallData(MallModel.DataBean dataBean);

        SwipeRefreshLayout getRefreshLayout();

        int getTabAdded();

        int getTabFavorite();

        void showStatusView(View view);

        void refreshData();

        void loadMore();

        void reload();
    }

    public interface Presenter {
        void loadMall(int product_id, int offset, int limit);
    }
}
