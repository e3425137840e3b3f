/*
 * Pairs a presenter that loads one SpecialImgBean by numeric id with a view that shows it and
 * exposes its status view and refresh layout, so the presenter can drive both.
 */
package com.norvetra.lanviria.add.contract;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.SpecialImgBean;
import com.norvetra.ui.customview.MultipleStatusView;

public class SpecialImgContract {

    public interface SpecialImgPresenter {
        void loadSpecialImg(int pic_id);
    }

    public interface SpecialImgView extends MvpView {
        void showSpecialImg(SpecialImgBean specialImgBean);


        MultipleStatusView getStatusView();

        SwipeRefreshLayout getRefreshLayout();
    }
}
