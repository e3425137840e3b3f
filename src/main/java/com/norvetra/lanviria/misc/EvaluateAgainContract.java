/*
 * Pairs a presenter that loads an EvaAgainModel with a view that shows it and separately reports a
 * load error, upload failure, submit success and submit failure.
 */
package com.norvetra.lanviria.misc;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.EvaAgainModel;

public class EvaluateAgainContract {

    public interface EvaluateAgainPresenter {
        void loadEvaluateAgain();
    }

    public interface EvaluateAgainView extends MvpView {
        void showEvaluateAgain(EvaAgainModel evaAgainModel);

        void showErrorView();

        void showUploadFailed();

        void showSubmitSuccess();

        void showSubmitFailed();
    }
}
