/*
 * Declares the search presenter and view contracts. The presenter needs attachView before search,
 * and the view receives error messages, keyword suggestions and goods lists.
 */
package com.norvetra.lanviria.home.search.b;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.home.search.bean.SimilarBean;

import java.util.List;

public class SearchContract {

    public interface SearchPresenterContract {
        void attachView();

        void search(String keyword);
    }

    public interface SearchView extends MvpView {

        void showMessage(String msg);

        void showSimilar(List<SimilarBean.Similar> similars);

        /**
         * 拉起商品数据
         */
        void showGoods(List<GoodsAddOnBean.ShopGoodBean> good);

    }
}
