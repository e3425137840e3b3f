/*
 * Runs a timed quiz: a question list arrives through showQuestion(GameQuestionBean), a countdown
 * popup plays, and then the questions are shown one at a time on four reusable answer rows. Each
 * question ends either by a tap or by the GameProgressView countdown running out. Both paths go to
 * showAnswerResult, which marks the rows and records a GameResultBean. After a 2-second pause the
 * progress view restores and the text animates out. When the restore finishes, nextQuestion either
 * shows the next question or, after the last one, opens ExamGameOverActivity with the results as
 * JSON. A report dialog can hold back that final step until it is dismissed.
 */
package com.norvetra.lanviria.home.game;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.GameQuestionBean;
import com.norvetra.lanviria.db.bean.GameResultBean;
import com.norvetra.lanviria.home.contract.GameQuestionContract;
import com.norvetra.lanviria.home.presenter.GameQuestionPresenter;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.ui.RoundBackgroundDrawable;
import com.norvetra.ui.customview.GameAnswerView;
import com.norvetra.ui.customview.GameProgressView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogConfig;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.TextAnimUtil;
import com.norvetra.widget.CountdownPopup;

import java.util.ArrayList;
import java.util.List;

public class ExamGameRoomActivity extends ExamGameBaseActivity implements GameQuestionContract.GameQuestionView {

    private static final String TAG = "ExamGameRoomActivity";


    /**
     * Number of answer rows created once in initViews and reused for every question; answers at
     * index 4 or higher are skipped everywhere.
     */
    private static final int ANSWER_COUNT = 4;
    /**
     * Milliseconds passed to TextAnimUtil for the question and author text animating in and out.
     */
    private static final int TEXT_ANIM_DURATION = 200;
    //选择模式和ID
    private String modeId;

    private GameQuestionPresenter presenter;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_tv)
    TextView mProgressTv;
    @BindView(R.id.progress_detail_tv)
    TextView mProgressDetailTv;
    @BindView(R.id.qus_content)
    TextView mQusContentTv;
    @BindView(R.id.author_tv)
    TextView mAuthorTv;
    @BindView(R.id.countdown_gpv)
    GameProgressView mCountdownGpv;
    @BindView(R.id.question_contain_ll)
    LinearLayout mQuestionContainLl;

    /**
     * Index into questions of the question on screen; it reaches questions.size() after the last
     * one, which is what ends the game.
     */
    private int currentIndex = 0;
    GameQuestionBean.Question currentQuestion;
    private List<GameQuestionBean.Question> questions = new ArrayList<>();

    CountdownPopup countdownPopup;

    /**
     * One entry per question answered or timed out, in order; cleared when a new question list
     * arrives.
     */
    private List<GameResultBean> results = new ArrayList<>();
    /**
     * Kept so finishGame can tell whether a report is still open, and so showResult can close it.
     */
    private AlertDialog reportDialog;

    /**
     * Hold only the most recently started animator sets; each play call inflates a fresh set.
     */
    private AnimatorSet answerInAnimator;
    private AnimatorSet answerOutAnimator;

    private List<GameAnswerView> answerViews = new ArrayList<>();


    /**
     * Without MODE_ID in the intent, modeId is null when the presenter is built.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ExamGameRoomActivity.class);
        context.startActivity(intent);
    }

    public static void start(Activity context, String modeId) {
        Intent intent = new Intent(context, ExamGameRoomActivity.class);
        intent.putExtra("MODE_ID", modeId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_game_room;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showTitleBar(true, "钓技竞答");
        titleBarShare.setVisibility(View.VISIBLE);
        titleBarShare.setImageResource(R.drawable.icon_look_more_white);
        modeId = getIntent().getStringExtra("MODE_ID");
        // The presenter receives the mode id; question data comes back through the view callback
        // showQuestion(GameQuestionBean) below.
        presenter = new GameQuestionPresenter(this, modeId);
        presenter.attachView(this);
        presenter.onFinish();
        presenter.onSkip();
        initViews();
    }


    private void initViews() {
        mCountdownGpv.setCountdownSeconds(ExamGameConfig.questionCount);
        // Rows are built once and reused; the tag stores the row index, which the click listener
        // passes as the chosen position.
        for (int i = 0; i < ANSWER_COUNT; i++) {
            final GameAnswerView answerView = new GameAnswerView(this);
            answerView.setTag(i);
            answerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用户点击答案后停止动画
                    mCountdownGpv.stopCountdown();
                    // The countdown is stopped before the result is recorded, so this tap rather
                    // than onCountdownFinished settles the question.
                    showAnswerResult((Integer) answerView.getTag(), false);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 15dp gap above each answer row.
            lp.setMargins(0, CommonUtils.dip2px(AppContext.application, 15), 0, 0);
            answerView.setLayoutParams(lp);
            mQuestionContainLl.addView(answerView);
            answerViews.add(answerView);
        }
        //举报当前题目
        titleBarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting needs a login and a question already on screen.
                if (AppUpdater.requireLogin(ExamGameRoomActivity.this, true) && currentQuestion != null) {
                    showReportDialog(currentQuestion.getQuestion_id());
                }
            }
        });

        mCountdownGpv.setGameProgressListener(new GameProgressView.GameProgressListener() {
            @Override
            public void onCountdownFinished() {
                LogUtil.e(TAG, "onCountdownFinish");
                // A timeout passes position 0, but with isTimeout true that position never chooses
                // the recorded answer.
                showAnswerResult(0, true);
            }

            @Override
            public void onRestoreFinished() {
                LogUtil.e(TAG, "onRestoreFinish");
                // The end of the restore animation is the only place the game advances to the next
                // question.
                nextQuestion();
            }
        });
    }


    private void showQuestion() {
        // Fills the reused rows from currentQuestion, resets them to state 16, animates them in
        // and makes them clickable again, since showAnswerResult disabled them.
        if (hasNextQuestion()) {
            currentQuestion = questions.get(currentIndex);
            mQusContentTv.setText(currentQuestion.getTitle());
            mAuthorTv.setText(currentQuestion.getWriter_desc());
            TextAnimUtil.animateIn(mQusContentTv, TEXT_ANIM_DURATION);
            TextAnimUtil.animateIn(mAuthorTv, TEXT_ANIM_DURATION);
            if (currentQuestion.getAnswers() != null) {
                for (int i = 0; i < currentQuestion.getAnswers().size(); i++) {
                    GameQuestionBean.Question.Answer answer = currentQuestion.getAnswers().get(i);
                    if (answer != null && i < ANSWER_COUNT) {
                        answerViews.get(i).setContentText(answer.getTitle());
                        answerViews.get(i).setAnswerState(16, false);
                        playAnswerIn(answerViews.get(i));
                        answerViews.get(i).setClickable(true);
                    }
                }
            }
            //开始倒计时并更新进度
            mMultipleStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 200 ms, unless the activity is finishing, the countdown starts and the
                    // progress text is updated for currentIndex.
                    if (!isFinishing() && mCountdownGpv != null) {
                        mCountdownGpv.startCountdown();
                        updateProgress();
                    }
                }
            }, 200);
            LogUtil.e(TAG, "questionIn" + currentIndex);
        }
    }

    /**
     * 题目和答案移出动画
     */
    private void hideAnswers() {
        // Only rows that held a non-null answer below index 4 play the out animation, matching the
        // rows showQuestion filled.
        TextAnimUtil.animateOut(mQusContentTv, TEXT_ANIM_DURATION);
        TextAnimUtil.animateOut(mAuthorTv, TEXT_ANIM_DURATION);
        if (currentQuestion.getAnswers() != null) {
            for (int i = 0; i < currentQuestion.getAnswers().size(); i++) {
                GameQuestionBean.Question.Answer answer = currentQuestion.getAnswers().get(i);
                if (answer != null && i < ANSWER_COUNT) {
                    playAnswerOut(answerViews.get(i));
                }
            }
        }
    }

    final boolean hasNextQuestion() {
        // With 10 questions this is true for indexes 0 through 9.
        return currentIndex < questions.size();
    }


    /**
     * 下一题
     */
    private void nextQuestion() {
        // The index moves forward before the check, so after question 10 of 10 it becomes 10 and
        // the game finishes.
        currentIndex++;
        if (hasNextQuestion()) {
            showQuestion();
        } else {
            finishGame();
        }
    }

    /**
     * 答题结束
     */
    final void finishGame() {
        // While the report dialog is showing, finishing is put off; its dismiss listener calls
        // finishGame again once no question is left. Otherwise the results go to the game-over
        // screen as JSON, together with modeId.
        if (reportDialog != null && reportDialog.isShowing()) {
            return;
        }
        //答题结束
        ExamGameOverActivity.start(this, new Gson().toJson(results), modeId);
        finish();
        LogUtil.e(TAG, "gameOver");
    }

    /**
     * 显示结果
     */
    private void showAnswerResult(int position, boolean isTimeout) {
        LogUtil.d(TAG, "updateCheckState" + isTimeout);
        // Every row is locked. The correct answer always gets state 17. Wrong answers get state
        // 18: on a timeout all of them, otherwise only the tapped row.
        if (currentQuestion != null && currentQuestion.getAnswers() != null) {
            for (int i = 0; i < currentQuestion.getAnswers().size(); i++) {
                GameQuestionBean.Question.Answer answer = currentQuestion.getAnswers().get(i);
                if (answer != null && i < ANSWER_COUNT) {
                    answerViews.get(i).setClickable(false);
                    if (answer.getIsright() == 1) {
                        answerViews.get(i).setAnswerState(17, true);
                    } else {
                        if (isTimeout) {
                            answerViews.get(i).setAnswerState(18, true);
                        } else {
                            if (position == i) {
                                answerViews.get(i).setAnswerState(18, true);
                            }
                        }
                    }
                }
            }
            GameResultBean result = new GameResultBean();
            result.setQid(currentQuestion.getQuestion_id());
            if (!isTimeout) {
                // A tapped position outside the answer list leaves the answer id unset; a timeout
                // records "0".
                if (position < currentQuestion.getAnswers().size()) {
                    result.setAid(currentQuestion.getAnswers().get(position).getAnswer_id());
                }
            } else {
                //超时
                result.setAid("0");
            }
            // Exactly one result is added per question, as long as currentQuestion and its answers
            // are non-null.
            results.add(result);
        }
        //答题停留时间
        mMultipleStatusView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 2000 ms delay keeps the marks visible; startRestore's completion then calls
                // nextQuestion through onRestoreFinished.
                if (!isFinishing() && mCountdownGpv != null) {
                    LogUtil.e(TAG, "postDelayed ---restore");
                    mCountdownGpv.startRestore();
                    hideAnswers();
                }
            }
        }, 2000);
    }

    /**
     * 更新进度条进度
     */
    final void updateProgress() {
        // Progress is 1-based against the maximum set from the question count in
        // showQuestion(data).
        mProgressBar.setProgress(currentIndex + 1);
        SpannableString spannableString = new SpannableString(String.format("第%d题", currentIndex + 1));
        // For "第3题" (length 3) the 22dp span covers index 1 to 2, the digit; for "第12题" (length 4)
        // it covers "12".
        spannableString.setSpan(new AbsoluteSizeSpan(22, true), 1, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mProgressTv.setText(spannableString);
        // For example "3/10" at currentIndex 2 with 10 questions.
        mProgressDetailTv.setText((currentIndex + 1) + "/" + questions.size());
    }


    private void startCountdown() {
        // The popup is shown from a posted runnable, and any exception from showAtLocation is
        // caught and printed. The listener is set before that runnable runs because both happen on
        // the main thread.
        if (!isFinishing() && mMultipleStatusView != null) {
            countdownPopup = new CountdownPopup(this);
            mMultipleStatusView.post(new Runnable() {
                @Override
                public void run() {
                    if (mMultipleStatusView != null && !isFinishing()) {
                        try {
                            countdownPopup.showAtLocation(mMultipleStatusView, Gravity.CENTER, 0, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            countdownPopup.setListener(new CountdownPopup.Listener() {
                @Override
                public void onFinish() {
                    // When the popup ends, the hidden question area is revealed and the question
                    // at currentIndex, 0 at the start, is shown.
                    if (!isFinishing() && mQuestionContainLl != null) {
                        mQuestionContainLl.setVisibility(View.VISIBLE);
                        showQuestion();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void showReportDialog(final String questionId) {
        // A new dialog is built for every report, replacing the reportDialog reference.
        View view = getLayoutInflater().inflate(R.layout.layout_report_question, null);
        reportDialog = new AlertDialog.Builder(this).create();
        reportDialog.setView(view);
        reportDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        reportDialog.show();
        WindowManager.LayoutParams params = reportDialog.getWindow().getAttributes();
        params.width = CommonUtils.dip2px(this, 300);
        // The 300dp width is written to the window attributes after show().
        reportDialog.getWindow().setAttributes(params);
        TextView submitTv = view.findViewById(R.id.submit_tv);//提交按钮
        final EditText reportEditText = view.findViewById(R.id.report_et);
        //按钮
        submitTv.setBackgroundDrawable(new RoundBackgroundDrawable(CommonUtils.dip2px(AppContext.application, 21), 0XFFFFB600));
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reportContent = reportEditText.getText().toString();
                // An empty reason shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(reportContent)) {
                    CommonUtils.showToast("请填写错误原因");
                    return;
                }
                // The dialog closes right after submitting; showResult dismisses it again when the
                // response arrives.
                presenter.submitAnswer(questionId, reportContent);
                if (!isFinishing()) {
                    reportDialog.dismiss();
                }
            }
        });
        reportDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This restarts an end of game that finishGame held back while the dialog was
                // open.
                if (!hasNextQuestion()) {
                    finishGame();
                }
            }
        });
    }


    /**
     * 返回游戏提示
     */
    @Override
    public void onBackPressed() {
        // Before any questions are loaded, back works normally. Afterwards a confirm dialog asks
        // first; confirming finishes without results, and cancelling does nothing.
        if (ListUtils.isEmpty(questions)) {
            super.onBackPressed();
        } else {
            //监听返回
            DialogHelper.showCustomDialog(new DialogConfig.Builder()
                            .setActivity(this)
                            .setType(2)
                            .setBackgroundRes(R.drawable.dialog_bg_update)
                            .setAnimStyle(R.style.popwin_fast_anim_style)
                            .setConfirmText("确定")
                            .setCancelText("继续答题")
                            .setMessage("确定退出答题吗？")
                            .setTitle("退出")
                            .setCancelTextColor(0XFF333333)
                            .setTitleColor(0XFF333333)
                            .build()
                    , new DialogHelper.DialogCallback[]{new DialogHelper.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }});
        }
    }

    /**
     * 答案移入动画
     */
    private void playAnswerIn(View target) {
        // The animator is inflated from the application context and aimed at the given row.
        answerInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(AppContext.application, R.animator.answer_in);
        answerInAnimator.setTarget(target);
        answerInAnimator.start();
    }

    /**
     * 答案移出动画
     */
    private void playAnswerOut(View target) {
        answerOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(AppContext.application, R.animator.answer_out);
        answerOutAnimator.setTarget(target);
        answerOutAnimator.start();
    }

    @Override
    public MultipleStatusView getStatusView() {
        return mMultipleStatusView;
    }

    @Override
    public void showQuestion(GameQuestionBean data) {
        // The countdown popup is created before the list is filled; it shows through a posted
        // runnable, and questions appear only when it finishes. Results and the progress maximum
        // are reset for the new list.
        startCountdown();
        questions.clear();
        questions.addAll(data.getList());
        mProgressBar.setMax(questions.size());
        results.clear();
        LogUtil.e(TAG, "setQuestionList size" + questions.size());
    }

    @Override
    public void showResult(HttpResult result) {
        CommonUtils.showToast(result.getMsg());
        // Dismissing fires the dismiss listener, which may end the game if no question is left.
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
