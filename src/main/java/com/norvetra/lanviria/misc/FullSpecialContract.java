/*
 * Pairs a paged loader, which takes a page size and page number, with a view that shows each
 * FullSpecialModel, resets its paging and controls its progress and refresh indicators.
 */
package com.norvetra.lanviria.misc;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.FullSpecialModel;

public class FullSpecialContract {

    public interface FullSpecialPresenter{
        void loadFullSpecial(int page_size,int pageNo);
    }

    public interface FullSpecialView extends MvpView{
        void showFullSpecial(FullSpecialModel fullSpecialModels);
        void resetPage();

        void hideProgress();

        void setRefreshing(boolean refreshing);
    }
}
