package com.norvetra.lanviria.home.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.db.bean.GameQuestionBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Groups the view and presenter interfaces for the game question screen. The view also hands out
 * its MultipleStatusView through getStatusView.
 */
public class GameQuestionContract {
    public interface GameQuestionView extends MvpView {
        void showQuestion(GameQuestionBean bean);

        void showResult(HttpResult bean);

        MultipleStatusView getStatusView();
    }

    public interface GameQuestionPresenter {
        void submitAnswer(String sectionId, String selectedItem);

        void onSkip();

        void onFinish();
    }
}
