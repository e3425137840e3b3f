package com.norvetra.lanviria.mall.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.MallDetailModel;

public class MallDetailContract {
    /**
     * showLoadError is called when loading the detail fails; onCollectToggled is called after a
     * collect toggle succeeds.
     */
    public interface MallDetailView extends MvpView {
        void showDetail(MallDetailModel model);

        void onCollectToggled();

        void showLoadError();
    }

    public interface MallDetailActions {
        void loadDetail(long id,boolean isLogin);

        void toggleCollect(String id, String shopId, String remark, boolean collect);
    }
}
