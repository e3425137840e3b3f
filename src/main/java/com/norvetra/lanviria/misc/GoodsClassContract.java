/*
 * Pairs a presenter that loads goods classes for a given class id with a view that displays the
 * resulting GoodsClassModel.
 */
package com.norvetra.lanviria.misc;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.GoodsClassModel;

public class GoodsClassContract {

    public interface GoodsClassPresenter {
        void loadGoodsClass(String goods_class_id);
    }

    public interface GoodsClassView extends MvpView {
        void showGoodsClass(GoodsClassModel goodsClassModel);
    }
}
