/*
 * Shows one submitted quiz question read-only: its title, review status, reviewer note and answer
 * options with the correct ones checked, plus edit and delete actions that depend on the status.
 * The question arrives as an Intent extra through start or startForResult, and initView reads it
 * so that showQuestion can fill the views once. Editing hands the same question to
 * ExamGameSubmitActivity and closes this screen. Deleting calls the delete API and, on code 200,
 * closes this screen and opens ExamGameMyQuestionActivity. Each answer view is also collected in a
 * static list that onDestroy empties.
 */
package com.norvetra.lanviria.home.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GameQuestionBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.lanviria.commonlibrary.click.ThrottledClickListener;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.GameAnswerSubmitView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamGameQuestionDetailActivity extends ExamGameBaseActivity {

    @BindView(R.id.qs_title)
    EditText qsTitleEt;
    @BindView(R.id.qs_verify_tv)
    TextView qsVrifyTv;
    @BindView(R.id.qs_verify_tips_tv)
    TextView qsVrifyTipsTv;
    @BindView(R.id.answer_contain_ll)
    LinearLayout answerContainLl;
    @BindView(R.id.qs_edit_tv)
    TextView qsEditTv;
    @BindView(R.id.qs_del_tv)
    TextView qsDelTv;


    private Context context;
    private GameQuestionBean.Question question;
    /**
     * Labels for the first four answers only; an answer at index 4 or later is still shown but
     * gets no serial label.
     */
    private static final String[] serialLabels = {"A.", "B.", "C.", "D."};
    /**
     * Static, so one list is shared by every instance of this activity, and onDestroy in any
     * instance clears it for all of them.
     */
    private static final List<GameAnswerSubmitView> answerViews = new ArrayList<>();

    public static void start(Context context, GameQuestionBean.Question question) {
        Intent starter = new Intent(context, ExamGameQuestionDetailActivity.class);
        starter.putExtra("data", question);
        // NEW_TASK lets start be called with a context that is not an Activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Uses the same "data" key as start; the requestCode comes back to the caller's
     * onActivityResult, and no setResult call appears in this class.
     */
    public static void startForResult(Activity activity, GameQuestionBean.Question question, int requestCode) {
        Intent starter = new Intent(activity, ExamGameQuestionDetailActivity.class);
        starter.putExtra("data", question);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_game_qs_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showTitleBar(true, "我的出题");
        // The question arrives as a Serializable extra under "data". If it is missing,
        // showQuestion does nothing and the screen stays empty.
        this.question = (GameQuestionBean.Question) getIntent().getSerializableExtra("data");
        showQuestion();
    }

    @Override
    public void onRightClick() {
        // The title bar's right action opens the list of the user's own questions.
        ExamGameMyQuestionActivity.start(this);
    }

    private void showQuestion() {
        if (question != null) {
            // context is assigned only when a question exists; both click handlers below read it.
            this.context = this;
            // Only status "1" hides the edit action; every other value, including one not matched
            // further down, leaves it visible.
            if ("1".equals(question.getStatus())) {
                qsEditTv.setVisibility(View.GONE);
            } else {
                qsEditTv.setVisibility(View.VISIBLE);
                qsEditTv.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    protected void onThrottledClick(View v, boolean isFastMultiClick) {
                        // isFastMultiClick is true for a repeated tap inside the throttle window,
                        // so a double tap opens the submit screen only once.
                        if (!isFastMultiClick) {
                            ExamGameSubmitActivity.start(context, question);
                            // Finishing after the launch means pressing back from the edit screen
                            // does not return to this copy of the question.
                            finish();
                        }
                    }
                });
            }

            qsDelTv.setOnClickListener(new ThrottledClickListener() {
                @Override
                protected void onThrottledClick(View v, boolean isFastMultiClick) {
                    if (!isFastMultiClick) {
                        deleteQuestion(question);
                    }
                }
            });

            // Delete starts hidden and is shown again only for status "2" or "-1"; status "0", "1"
            // or any unmatched value keeps it hidden.
            qsDelTv.setVisibility(View.GONE);

            if ("1".equals(question.getStatus())) {
                qsVrifyTv.setTextColor(ResourceUtils.getColor(R.color.game_in_yes));
                qsVrifyTv.setText("审核通过");
                qsVrifyTv.setSelected(false);
            } else if ("2".equals(question.getStatus())) {
                qsVrifyTv.setSelected(false);
                qsVrifyTv.setText("审核不通过");
                qsVrifyTv.setTextColor(ResourceUtils.getColor(R.color.game_in_no));
                qsDelTv.setVisibility(View.VISIBLE);
            } else if ("0".equals(question.getStatus())) {
                qsVrifyTv.setTextColor(ResourceUtils.getColor(R.color.game_in_verify));
                qsVrifyTv.setSelected(true);
                qsVrifyTv.setText("正在审核中");
            } else if ("-1".equals(question.getStatus())) {
                qsVrifyTv.setTextColor(ResourceUtils.getColor(R.color.game_in_garbage));
                qsVrifyTv.setSelected(true);
                qsVrifyTv.setText(R.string.qs_del);
                qsDelTv.setVisibility(View.VISIBLE);
            }

            qsTitleEt.setText(question.getTitle());
            // Disabled so the title can't be edited on this screen; edits go through
            // ExamGameSubmitActivity.
            qsTitleEt.setEnabled(false);

            qsVrifyTipsTv.setText(question.getReason());

            if (question.getAnswers() != null) {
                for (int i = 0; i < question.getAnswers().size(); i++) {
                    GameQuestionBean.Question.Answer answer = question.getAnswers().get(i);
                    GameAnswerSubmitView answerView = new GameAnswerSubmitView(this);
                    if (i < serialLabels.length) {
                        answerView.setSerialText(serialLabels[i]);
                    }
                    answerView.setContentText(answer.getTitle());
                    answerView.setEnabled(false);
                    // isright equal to 1 marks a correct option, and any other value shows as
                    // unchecked. Example: options with isright 0, 1, 0 show only "B." checked.
                    answerView.setChecked(answer.getIsright() == 1);
                    answerContainLl.addView(answerView);
                    answerViews.add(answerView);
                }
            }
        }
    }

    private void deleteQuestion(GameQuestionBean.Question question) {
        // The id comes from the argument, which the delete click handler passes in as this
        // screen's question.
        ApiRequests.deleteQuestion(question.getQuestion_id())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object baseResponse) {
                        onResult((HttpResult) baseResponse);
                    }

                    public void onResult(HttpResult result) {
                        // Only code 200 leaves the screen; on any other code the page stays open.
                        // The server message is shown as a toast in both cases.
                        if (result.getCode() == 200) {
                            finish();
                            // Uses the activity context stored in the field; start is called after
                            // finish has been requested.
                            ExamGameMyQuestionActivity.start(context);
                        }
                        CommonUtils.showToast(result.getMsg());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared static list of answer views.
        answerViews.clear();
    }
}
