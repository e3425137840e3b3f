/*
 * Screen for writing an exam-game question with four options, or editing one that is passed in
 * through the intent. initView reads the optional question and builds one GameAnswerSubmitView row
 * per label. Each row's tick listener updates selectedIndex, which is the one shared marker of the
 * correct option. On submit, validateTitle fills the title and answers fields and checks them.
 * submit then sends them as JSON to the edit or publish request. A result dialog offers either to
 * clear the form for a new question or to go to the game room.
 */
package com.norvetra.lanviria.home.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.AnswerBean;
import com.norvetra.lanviria.db.bean.GameQuestionBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.lanviria.commonlibrary.click.ThrottledClickListener;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.RoundBackgroundDrawable;
import com.norvetra.ui.customview.GameAnswerSubmitView;
import com.norvetra.ui.customview.SelectorDrawable;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ExamGameSubmitActivity extends ExamGameBaseActivity {

    @BindView(R.id.qs_title)
    EditText qsTitleEt;

    @BindView(R.id.qs_selection)
    TextView qsSelectionTv;

    @BindView(R.id.tips_tv)
    TextView qsTipsTv;

    @BindView(R.id.submit_tv)
    View qsSubmitTv;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<AnswerBean> answerBeans = new ArrayList<>();

    /**
     * The length of this array sets the number of option rows, so both answerViews and the
     * submitted answers array hold four entries.
     */
    private static final String[] optionLabels = new String[]{"A.", "B.", "C.", "D."};
    /**
     * Holds this instance's option rows. It is cleared before rows are built and again in
     * onDestroy, so it holds only the most recently built rows.
     */
    private final List<GameAnswerSubmitView> answerViews = new ArrayList<>();

    @BindView(R.id.answer_contain_ll)
    LinearLayout answerContainLl;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * Activity. Passing a non-null question opens the screen in edit mode.
     */
    public static void start(Context context, GameQuestionBean.Question data) {
        Intent starter = new Intent(context, ExamGameSubmitActivity.class);
        starter.putExtra("data", data);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_game_submit;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showTitleBar(true, "我来出题");
        setRightText("我的出题>>", -1);

        // Must be read before initViews, which prefills the title and options from it.
        question = (GameQuestionBean.Question) getIntent().getSerializableExtra("data");

        initViews();
    }

    /**
     * Opens the screen that lists the user's own questions.
     */
    @Override
    public void onRightClick() {
        ExamGameMyQuestionActivity.start(this);
    }

    /**
     * Index of the row marked as the correct answer, or -1 when none is marked. It is set by the
     * row tick listener, by the edit-mode prefill and by resetForm.
     */
    int selectedIndex = -1;


    private void initViews() {
        // Clicks that come too fast only show a toast, so one fast double tap cannot send two
        // publish requests.
        qsSubmitTv.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View v, boolean isToFast) {
                if (isToFast) {
                    CommonUtils.showToast("提交过于频繁，请稍后");
                } else {
                    submit();
                }
            }
        });

        // Joins the tips with a newline between them but not after the last one; for example,
        // ["a", "b"] gives "a\nb".
        if (!ListUtils.isEmpty(ExamGameConfig.tips)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ExamGameConfig.tips.size(); i++) {
                sb.append(ExamGameConfig.tips.get(i));
                if (i != ExamGameConfig.tips.size() - 1) {
                    sb.append("\n");
                }
            }
            qsTipsTv.setText(sb.toString());
        }

        // isEditMode() is true only in edit mode, when a question was passed in.
        if (isEditMode()) {
            qsTitleEt.setText(question.getTitle());
        }

        LogUtil.debug("checkAnswer--:" + answerViews.size());

        // 设置选项
        SpannableString spannableString = new SpannableString("选项: (请选择正确答案)");
        // Colours the text red from index 3 to the end, so the "选项:" prefix keeps its normal
        // colour and the bracketed hint turns red.
        spannableString.setSpan(new ForegroundColorSpan(0xffff0000), 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        qsSelectionTv.setText(spannableString);
        // Clearing here before the loop keeps answerViews matched to the rows this loop builds.
        answerViews.clear();

        // Each row's tick button gets its own listener holding that row. The listener reads the
        // tag set below to learn which index was ticked.
        for (int i = 0; i < optionLabels.length; i++) {
            GameAnswerSubmitView tv = new GameAnswerSubmitView(this);
            tv.setSerialText(optionLabels[i]);

            // The tag is a boxed Integer, and ExamGameSubmitAnswerClickListener casts it back to
            // get the row index.
            tv.setTag(i);
            tv.getQsEnsureTv().setOnClickListener(ExamGameSubmitAnswerClickListener.create(this, tv));

            // In edit mode, answer i of the passed question fills row i, so the question needs at
            // least four answers. If more than one answer has isright == 1, the last of them
            // becomes selectedIndex.
            if (isEditMode()) {
                GameQuestionBean.Question.Answer answer = question.getAnswers().get(i);
                tv.setContentText(answer.getTitle());
                if (answer.getIsright() == 1) {
                    tv.setChecked(true);
                    selectedIndex = i;
                }
            }

            answerContainLl.addView(tv);
            answerViews.add(tv);
        }

        LogUtil.debug("checkAnswer--:" + answerViews.size());

    }

    private boolean isEditMode() {
        return question != null;
    }

    /**
     * Unchecks every row except selectedIndex. When selectedIndex is -1, every row is unchecked;
     * for example, with selectedIndex 2, rows 0, 1 and 3 are cleared.
     */
    final void uncheckOthers() {
        for (int i = 0; i < answerViews.size(); i++) {
            if (selectedIndex != i) {
                GameAnswerSubmitView answerView = answerViews.get(i);
                answerView.setChecked(false);
            }
        }
    }

    /**
     * Does nothing beyond the toasts that validateTitle shows when validation fails. On success,
     * it reads the title and answers fields that validateTitle has just filled.
     */
    private void submit() {
        if (validateTitle()) {
            Gson gson = new Gson();
            // Serialises the Answer array into the JSON string that the request carries, including
            // each entry's title, isright flag and, when editing, its answer_id.
            String s = gson.toJson(answers);
            LogUtil.debug(s);
            Observable<HttpResult> httpResultObservable;

            // Edit mode sends the passed question's id so the server can update that question.
            // Otherwise a new question is published.
            if (isEditMode()) {
                httpResultObservable = ApiRequests.editQuestion(question.getQuestion_id(), title, s);
            } else {
                httpResultObservable = ApiRequests.publishQuestion(title, s);
            }

            httpResultObservable.subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // The subscription is added to the screen's disposables so the request can be
                    // disposed along with them.
                    disposables.add(d);
                }

                @Override
                public void onNext(Object value) {
                    showResult((HttpResult) value);
                }

                public void showResult(HttpResult httpResult) {
                    CommonUtils.showToast(httpResult.getMsg());
                    // Only code 200 opens the result dialog. Any other code leaves the form as it
                    // is, so the user can correct it and submit again.
                    if (httpResult.getCode() == 200) {
                        showResultDialog(ExamGameSubmitActivity.this);
                    } else {
                        CommonUtils.showToast(httpResult.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Written by validateTitle and read by submit right after it. They hold the values from the
     * most recent check only.
     */
    private String title;
    private GameQuestionBean.Question.Answer[] answers;

    /**
     * Null when the screen is opened to create a question, and non-null in edit mode. resetForm
     * does not clear it, so a form reset after an edit stays in edit mode.
     */
    private GameQuestionBean.Question question;

    /**
     * Checks the inputs in this order: a non-empty trimmed title, then a non-empty text for every
     * option, then a chosen correct option. It shows a toast at the first failure and returns
     * false. It also builds the answers array as a side effect.
     */
    private boolean validateTitle() {
        title = qsTitleEt.getText().toString().trim();
        if (!TextUtils.isEmpty(title)) {
            // The array is sized from answerViews, so it has one Answer per row, in row order.
            answers = new GameQuestionBean.Question.Answer[answerViews.size()];
            for (int i = 0; i < answerViews.size(); i++) {
                answers[i] = new GameQuestionBean.Question.Answer();
                answers[i].setTitle(answerViews.get(i).getContentText());
                // If the passed question has fewer answers than there are rows, get(i) throws. The
                // exception is printed and that answer is sent without an answer_id.
                try {
                    if (isEditMode()) {
                        answers[i].setAnswer_id(question.getAnswers().get(i).getAnswer_id());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            boolean validateAnswer = validateAnswers(answers);
            if (!validateAnswer) {
                CommonUtils.showToast("答案不能为空！");
                return false;
            } else {
                // This check runs after validateAnswers has already set the isright flags. Those
                // flags are all 0 when no option is chosen.
                if (selectedIndex == -1) {
                    CommonUtils.showToast("还没选择正确答案！");
                    return false;
                }
                return true;
            }
        } else {
            CommonUtils.showToast("标题不能为空！");
            return false;
        }
    }

    /**
     * Stops and returns false at the first option with empty text. Entries before that point have
     * already had isright set. For every entry it visits, it sets isright to 1 only at
     * selectedIndex; for example, with selectedIndex 2, the flags become 0, 0, 1, 0.
     */
    private boolean validateAnswers(GameQuestionBean.Question.Answer[] strings) {
        for (int i = 0; i < strings.length; i++) {
            LogUtil.debug("checkAnswer:" + strings[i].getTitle() + "answers length" + strings.length + answerViews.size());
            if (TextUtils.isEmpty(strings[i].getTitle())) {
                return false;
            }
            if (i == selectedIndex) {
                strings[i].setIsright(1);
            } else {
                strings[i].setIsright(0);
            }
        }

        return true;
    }

    // 结果框
    private void showResultDialog(Activity context) {
        // Skips the dialog if the request finishes after the screen has started closing.
        if (context == null || context.isFinishing()) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.Translucent).create();
        dialog.setCancelable(true);
        // The custom layout is set on the window after show(). The three buttons are looked up
        // only after that, because findViewById searches the layout set on the window.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.game_question_layout_dialog);
        window.setWindowAnimations(R.style.popwin_anim_style);

        TextView testAgain = window.findViewById(R.id.left_tv);
        TextView toRoom = window.findViewById(R.id.right_tv);
        View cancel = window.findViewById(R.id.dialog_cancel_iv);

        testAgain.setBackgroundDrawable(new RoundBackgroundDrawable(3.0F, 1.0F, ResourceUtils.getColor(R.color.f5f5f5)));
        toRoom.setBackgroundDrawable(new SelectorDrawable(ResourceUtils.getColor(R.color.game_cyan), 3.0F));

        // Cancel only closes the dialog. The left button closes it and clears the form for another
        // question. The right button closes it, opens the game room and finishes this screen.
        cancel.setOnClickListener(ExamGameSubmitDialogCancelListener.create(dialog));
        testAgain.setOnClickListener(ExamGameSubmitResetListener.create(this, dialog));
        toRoom.setOnClickListener(ExamGameSubmitRoomListener.create(this, dialog));
    }

    /**
     * Empties every option and the title, unchecks any ticked row and clears the correct-answer
     * marker. This leaves the rows themselves in place for a new question.
     */
    final void resetForm() {
        for (GameAnswerSubmitView item : answerViews) {
            item.setContentText("");
            if (item.isEnsureChecked()) {
                item.setChecked(false);
            }
        }
        qsTitleEt.setText("");
        // Without this reset, the next submit would still count an old choice as the correct
        // answer even though every row now shows unchecked.
        selectedIndex = -1;
    }

    @Override
    protected void onDestroy() {
        // Empties the row list when the screen is destroyed.
        answerViews.clear();
        super.onDestroy();
    }

}
