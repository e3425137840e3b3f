/*
 * Shows a dialog for rating a thread with a score picked from a server-supplied range and an
 * optional written reason. show() first fetches the allowed range and the remaining daily
 * allowance. Only a 200 response with both bounds present fills the spinner and allowance text and
 * opens the dialog; otherwise a toast is shown. Confirming sends the chosen score and reason for
 * the thread id, then shows the server message and cancels the dialog. The content view and its
 * click wiring are built once in the constructor and reused on every fetch.
 */
package com.norvetra.lanviria.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Score;
import com.norvetra.lanviria.db.bean.ThreadCommentBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ThreadScoreListModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class ScoreDialog2 implements View.OnClickListener {

    private String hint, errorText, statusHint;
    private String threadId;
    private Context context;
    private AlertDialog dialog;
    private View contentView;
    private final Spinner scoreSpinner;
    private LayoutInflater inflater;
    private Score score = new Score();

    private ScoreListener listener;

    private TextView surplusText;
    /**
     * Holds the last range accepted by showScoreDialog; it is set only when both bounds were
     * present.
     */
    private ThreadScoreListModel.DataBean.ScoreListBean scoreList;

    public ScoreDialog2(Context context, String threadId) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.threadId = threadId;
        // Inflated without a parent; the dialog window takes it later through setContentView.
        contentView = inflater.inflate(R.layout.layout_thread_scroe, null, false);
        contentView.findViewById(R.id.item_score_iv).setOnClickListener(this);
        // Clicks on the main container reach onClick and fall to the default branch, so they are
        // absorbed without any action.
        contentView.findViewById(R.id.score_window_main).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_cancle_tv).setOnClickListener(this);
        scoreSpinner = contentView.findViewById(R.id.item_score_et);
        surplusText = contentView.findViewById(R.id.scroe_surplus_tv);
        contentView.findViewById(R.id.score_sure).setOnClickListener(this);
    }

    /**
     * Nothing is shown right away; the dialog appears only after the range request returns
     * successfully.
     */
    public void show() {
        loadScoreList();
    }

    private void loadScoreList() {
        ApiRequests.getThreadScoreList().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                // The subscriber delivers an untyped Object, so the payload is cast to the
                // expected result type here.
                handleResult((HttpResult<ThreadScoreListModel.DataBean.ScoreListBean>) o);
            }

            public void handleResult(@NonNull HttpResult<ThreadScoreListModel.DataBean.ScoreListBean> result) {
                // Only code 200 leads to the dialog; any other code shows the server's message
                // instead.
                if (result.getCode() == 200) {
                    ThreadScoreListModel.DataBean.ScoreListBean data = result.getData();
                    showScoreDialog(data);
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }

    private void showScoreDialog(ThreadScoreListModel.DataBean.ScoreListBean scoreList) {
        // Both bounds must be non-empty before parsing; a null range or a blank bound shows a
        // generic error toast and no dialog.
        if (scoreList != null && !TextUtils.isEmpty(scoreList.getMin()) && !TextUtils.isEmpty(scoreList.getMax())) {
            this.scoreList = scoreList;
            int min = Integer.parseInt(scoreList.getMin());
            int max = Integer.parseInt(scoreList.getMax());
            String[] attrItems;
            // There is one entry per integer from min to max inclusive; for example, min -3 and
            // max 3 give seven items, "-3" through "3".
            attrItems = new String[max - min + 1];
            for (int i = 0; i < max - min + 1; i++) {
                attrItems[i] = (min + i) + "";
            }
            ArrayAdapter<String> attradapter = new ArrayAdapter<String>(context, R.layout.score_spinner_item, attrItems);
            //设置下拉列表下拉时的菜单样式
            attradapter.setDropDownViewResource(R.layout.score_spinner_item);
            //将适配器添加到下拉列表上
            scoreSpinner.setAdapter(attradapter);
            // Preselects the first entry, which is the minimum score.
            scoreSpinner.setSelection(0);

            // The allowance line is updated only when left is a valid number; otherwise the text
            // already in the view stays.
            if (CommonUtils.isValidNumber(scoreList.getLeft())) {
                SpannableString surplus = new SpannableString("今日可用额度：" + scoreList.getLeft());
                // The span starts at 7, the length of the fixed label prefix, so only the number
                // is colored. For example, left "15" gives a 9-character string and colors indices
                // 7 to 9.
                surplus.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#6fbd48")),//文字颜色
                        7,
                        surplus.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//也可以通过SpannableStringBuilder 类来设置字体的样式
                surplusText.setText(surplus);
            }
            // A new dialog is created on every successful fetch.
            dialog = new AlertDialog.Builder(context).create();
            // show() is skipped when the context is not an Activity or the Activity is finishing;
            // the window setup below still runs on the created dialog.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                dialog.show();
            }
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Setting the content view on the window after show() replaces the AlertDialog's own
            // layout with the custom view.
            dialog.getWindow().setContentView(contentView);
            dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the reason EditText inside the dialog bring up
            // the soft keyboard.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } else {
            CommonUtils.showToast("数据异常,请稍后再试");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_score_iv:
                // Tapping the icon opens the spinner's drop-down as if the spinner itself were
                // tapped.
                scoreSpinner.performClick();
                break;
            case R.id.dialog_cancle_tv:
                dismiss();
                break;
            case R.id.score_sure:
                submitScore();
                break;
            default:
                break;
        }
    }

    private void submitScore() {
        String reason = ((EditText) contentView.findViewById(R.id.score_reason)).getText().toString();
        // Spinner items are the number strings built in showScoreDialog, so the selection parses
        // back to an integer in the min..max range.
        String dredgeScore = (String) scoreSpinner.getSelectedItem();
        ApiRequests.rateShare(threadId, Integer.valueOf(dredgeScore), reason).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult<Object>) o);
            }

            // Every response, whatever its code, shows its message and closes the dialog. The
            // field is then cleared, so a later dismiss() does nothing.
            public void handleResult(HttpResult<Object> baseResponseDao) {
                CommonUtils.showToast(baseResponseDao.getMsg());
                if (dialog != null) {
                    dialog.cancel();
                    dialog = null;
                }
            }
        });
    }

    /**
     * Cancels the dialog but keeps the reference; only the submit path also sets it to null.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public void setListener(ScoreListener listener) {
        this.listener = listener;
    }

    public interface ScoreListener {
        void onSuccess(Object data);

        void onEvaluateList(List<ThreadCommentBean.DataBean.ThreadBean.EvaluateScoreBean> evalutes);
    }

}
