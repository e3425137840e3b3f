package com.norvetra.lanviria.user.contract;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.UserShareBean;

/**
 * The login screen contract. View2 hands out its QQ, WeChat, SMS and account entries, and the
 * presenter receives activity results through onActivityResult.
 */
public class UserShareContract {
    public interface View2 extends MvpView {
        TextView getSmsLoginView();
        TextView getAccountLoginView();
        ViewGroup getWechatLoginView();
        ViewGroup getQqLoginView();
    }

    public interface Presenter {
        void shareDone(UserShareBean.DataBean data);

        void onConfirm();

        void onFinish();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void bindViews();
    }
}
