/*
 * Pairs a share view, which shows a MallShareModel or an error state, with an action that loads
 * share data by id and type.
 */
package com.norvetra.lanviria.mall.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.MallShareModel;

public class MallShareContract {
    public interface ShareView extends MvpView{
        void showShare(MallShareModel model);

        void showShareError();
    }

    public interface ShareActions {
        void loadShare(String id,int type);
    }
}
