/*
 * Pairs a view that receives recommend and near lists separately, hears when something is added
 * and toggles loading by a finish flag, with a presenter that loads them.
 */
package com.norvetra.lanviria.user.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.RecommendListBean;

import java.util.List;

public class RecommendContract {
    public interface View2 extends MvpView {
        void onAdded();

        void showRecommend(List<RecommendListBean.DataBean.RecommendBean> recommendBeanList);

        void showNear(List<RecommendListBean.DataBean.NearBean> nearBeanList);

        void setLoadEnabled(boolean isFinish);
    }

    public interface Presenter {
        void loadRecommend();
    }
}
