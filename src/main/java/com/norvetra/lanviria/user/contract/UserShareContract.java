package com.norvetra.lanviria.user.contract;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.UserShareBean;

/**
 * The share screen contract. View2 hands out its bottom bar and container ViewGroups, and the
 * presenter receives activity results through onActivityResult.
 */
public class UserShareContract {
    public interface View2 extends MvpView {
        TextView onCountClick();
        TextView applyBrightness();
        ViewGroup getBottomBar();
        ViewGroup getContainer();
    }

    public interface Presenter {
        void shareDone(UserShareBean.DataBean data);

        void onConfirm();

        void onFinish();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onShareClicked();
    }
}
