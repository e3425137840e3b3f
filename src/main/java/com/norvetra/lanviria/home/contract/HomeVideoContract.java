package com.norvetra.lanviria.home.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.HomeVideoBean;

public class HomeVideoContract {
    /**
     * Three display states: loaded, content from a HomeVideoBean, and a retry prompt.
     */
    public interface HomeVideoView extends MvpView {
        void showLoadedContent();

        void showVideo(HomeVideoBean dataBeanList);

        void showRetry();
    }

    public interface HomeVideoPresenter {
        void loadVideos();
    }
}
