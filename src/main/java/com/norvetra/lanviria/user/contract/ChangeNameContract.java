/*
 * Pairs a name-editing view, which exposes a ProgressDialog and receives the change result, with a
 * presenter that takes a new nickname, then saves or cancels it.
 */
package com.norvetra.lanviria.user.contract;

import android.app.ProgressDialog;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.ChangeNameBean;

public class ChangeNameContract {
    public interface View2 extends MvpView {
        ProgressDialog getProgressDialog();
        void showChangeResult(ChangeNameBean.DataBean data);
        void onNameChanged();
    }

    public interface Presenter {
        void saveName();

        void cancelChange();

        void changeName(String nickName);
    }
}
