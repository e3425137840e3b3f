/*
 * Loads one set of quiz questions from the server, optionally for a given item, and moves the
 * view's status panel between content, empty and error states. It also reports a chosen answer and
 * hands the reply to the view. onFinish only wires the error panel's retry button to onSkip, so
 * the first load has to be started by calling onSkip. Each request subscription joins the
 * presenter's disposables. When no questions come back, the empty panel is rewritten to offer a
 * jump to the question-submission screen.
 */
package com.norvetra.lanviria.home.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GameQuestionBean;
import com.norvetra.lanviria.home.contract.GameQuestionContract;
import com.norvetra.lanviria.home.game.ExamGameSubmitActivity;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ListUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GameQuestionPresenter extends BasePresenter<GameQuestionContract.GameQuestionView> implements GameQuestionContract.GameQuestionPresenter {

    /**
     * May be null or empty; in that case the question request is sent without an item_id key.
     */
    private final String itemId;
    /**
     * Used by showEmptyView to start the submission screen and close the current one.
     */
    private final Activity activity;

    public GameQuestionPresenter(Activity activity, String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onFinish() {
        // Only registers the retry action; a tap on the error panel requests the questions again
        // through onSkip.
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSkip();
            }
        });
    }

    @Override
    public void onSkip() {
        Map<String,Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(itemId)) {
            params.put("item_id",itemId);
        }
        ApiRequests.getGameQuestions(params)
                .subscribe(new ErrorHandlingSubscriber<HttpResult<GameQuestionBean>>() {
                    @Override
                    public void onNext(HttpResult<GameQuestionBean> result) {
                        handleResult(result);
                    }

                    public void handleResult(HttpResult<GameQuestionBean> result) {
                        // A result counts as usable only with code 200 and non-null data. An empty
                        // or null question list then gives the empty panel, and any other code
                        // gives the error panel plus the server message as a toast.
                        if (result.getCode() == 200 && result.getData() != null) {
                            if (!ListUtils.isEmpty(result.getData().getList())) {
                                getView().getStatusView().showContent();
                                getView().showQuestion(result.getData());
                            } else {
                                getView().getStatusView().showEmpty();
                                showEmptyView();
                            }
                        } else {
                            getView().getStatusView().showError();
                            CommonUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or parsing failures arrive here instead of at handleResult, so
                        // the panel is set to error for them too.
                        super.onError(t);
                        getView().getStatusView().showError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void submitAnswer(String qid, String answers) {
        ApiRequests.reportQuestion(qid, answers)
                .subscribe(new ErrorHandlingSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult baseModel) {
                        handleResult(baseModel);
                    }

                    public void handleResult(HttpResult baseModel) {
                        // The reply goes to the view for any code, because no success check is
                        // made here.
                        getView().showResult(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * Runs after showEmpty. It replaces the empty panel's texts and makes the action open
     * ExamGameSubmitActivity with a null argument.
     */
    protected void showEmptyView() {
        View emptyView = getView().getStatusView().getEmptyView();
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        TextView tvAction = emptyView.findViewById(R.id.tv_action);
        tvEmpty.setText("题库没有题目了哦~ 去出题赢钓币吧~");
        tvAction.setText("去出题");
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamGameSubmitActivity.start(activity,null);
                // Because the current activity is closed, backing out of the submission screen
                // does not return to the empty question page.
                activity.finish();
            }
        });
    }
}
