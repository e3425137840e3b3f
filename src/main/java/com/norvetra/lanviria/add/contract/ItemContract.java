package com.norvetra.lanviria.add.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.base.ListPageView;

public class ItemContract {

    public interface ItemPresenter {
        void refreshItems();
    }

    /**
     * Adds item widget accessors to ListPageView; here getPublishView returns a TextView.
     */
    public interface ItemView extends ListPageView {
        TextView getPublishView();

        TextView getDetailView();

        ImageView getImageView();

        View getTopView();

        View getBottomView();
    }
}
