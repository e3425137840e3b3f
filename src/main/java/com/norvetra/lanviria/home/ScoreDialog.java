/*
 * Shows a dialog for rewarding a thread or post with a score, then submits the reward. show() asks
 * the server for the allowed score range. On code 200 it fills a spinner with every integer from
 * min to max and opens the dialog. The confirm button posts tid, pid, the selected score and an
 * optional reason. On success it passes either a one-element evaluate list or the server's data to
 * the callback, and the dialog is cancelled whatever the response code.
 */
package com.norvetra.lanviria.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Score;
import com.norvetra.lanviria.db.bean.ThreadCommentBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ThreadScoreListModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打赏弹框
 ***/

public class ScoreDialog implements View.OnClickListener {
    /**
     * Holds the score strings from min to max; the selected string is sent unchanged as the score.
     */
    private final Spinner spinner;
    private Context context;
    private LayoutInflater inflater;
    private View dialogView;
    private AlertDialog dialog;
    private String tid;
    private String pid;
    private TextView surplusText;
    /**
     * Taken from the icon_id argument and sent as pid whenever pid is null.
     */
    private String fallbackPid;
    private Score score = new Score();
    /**
     * Kept from the last non-null load, so a later response with null data reuses the earlier
     * range.
     */
    private ThreadScoreListModel.DataBean scoreData;
    private String formHash;
    private ScoreCallback callback;

    /**
     * Inflates the dialog view once and wires its click listeners; nothing is requested until
     * show() is called.
     */
    public ScoreDialog(Context context, String tid, String icon_id, String pid) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pid = pid;
        this.tid = tid;
        this.fallbackPid = icon_id;
        dialogView = inflater.inflate(R.layout.layout_thread_scroe, null, false);
        dialogView.findViewById(R.id.item_score_iv).setOnClickListener(this);
        dialogView.findViewById(R.id.score_window_main).setOnClickListener(this);
        dialogView.findViewById(R.id.dialog_cancle_tv).setOnClickListener(this);
        spinner = (Spinner) dialogView.findViewById(R.id.item_score_et);
        surplusText = (TextView) dialogView.findViewById(R.id.scroe_surplus_tv);
        dialogView.findViewById(R.id.score_sure).setOnClickListener(this);
    }

    public void show() {
        loadScores();
    }

    /**
     * A response whose code is not 200 only toasts the server message, and no dialog opens.
     */
    private void loadScores() {
        ApiRequests.getThreadScores()
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((ThreadScoreListModel) o);
                    }

                    public void handleResult(@NonNull ThreadScoreListModel model) {
                        if (model.getCode() == 200) {
                            showScoreDialog(model.getData());
                        } else {
                            CommonUtils.showToast(model.getMsg());
                        }
                    }
                });
    }

    private void showScoreDialog(ThreadScoreListModel.DataBean data) {
        // formHash is cleared when data is null, while scoreData keeps its previous value.
        formHash = data != null ? data.getFormhash() : null;
        if (data != null) {
            this.scoreData = data;
        }

        // Both bounds must be non-empty; parseInt throws NumberFormatException on non-numeric
        // text.
        if (this.scoreData != null && !TextUtils.isEmpty(this.scoreData.getMin()) && !TextUtils.isEmpty(this.scoreData.getMax())) {
            int min = Integer.parseInt(this.scoreData.getMin());
            int max = Integer.parseInt(this.scoreData.getMax());
            // For min 1 and max 5 the array has 5 - 1 + 1 = 5 entries, "1" through "5"; equal
            // bounds give one entry.
            String[] items = new String[max - min + 1];
            for (int i = 0; i < max - min + 1; i++) {
                items[i] = min + i + "";
            }
            ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.score_spinner_item, items);
            adapter.setDropDownViewResource(R.layout.score_spinner_item);
            spinner.setAdapter(adapter);
            // Preselects the first entry, which is always min.
            spinner.setSelection(0);
            if (CommonUtils.isNotEmpty(scoreData.getLeft())) {
                SpannableString spanString = new SpannableString("今日可用额度：" + this.scoreData.getLeft());
                // Index 7 is the length of the fixed prefix, so only the remaining amount is
                // coloured.
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#6fbd48")), 7, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                surplusText.setText(spanString);
            }

            dialog = new AlertDialog.Builder(context).create();
            // The dialog is shown only when the context is an Activity that is not finishing.
            if (context instanceof Activity && !((Activity) context).isFinishing())
                dialog.show();
            dialog.getWindow().setGravity(Gravity.CENTER);
            // The content view is set on the window after show(), replacing the default dialog
            // layout.
            dialog.getWindow().setContentView(dialogView);
            dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
            // lets the soft keyboard open for the reason input
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } else {
            CommonUtils.showToast("数据异常,请稍后再试");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The icon opens the spinner's dropdown as if the spinner itself were tapped.
            case R.id.item_score_iv:
                spinner.performClick();
                break;
            case R.id.dialog_cancle_tv:
                dismiss();
                break;
            case R.id.score_sure:
                submitScore();
                break;
        }
    }

    private void submitScore() {
        // Both beans are built before the request and filled in further once it succeeds. rates is
        // filled when pid is null; evaluate is the one passed to the callback when pid is set.
        final ThreadCommentBean.DataBean.ThreadBean.RatesBean rates = new ThreadCommentBean.DataBean.ThreadBean.RatesBean();
        final List list = new ArrayList<ThreadCommentBean.DataBean.ThreadBean.EvaluateScoreBean>();
        final ThreadCommentBean.DataBean.ThreadBean.EvaluateScoreBean evaluate = new ThreadCommentBean.DataBean.ThreadBean.EvaluateScoreBean();

        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("tid", tid);
        String item = (String) spinner.getSelectedItem();
        objectMap.put("score", item);
        // A non-null pid rewards that post; otherwise fallbackPid is sent.
        if (pid != null) {
            objectMap.put("pid", pid);
            evaluate.setPid(pid);
        } else {
            objectMap.put("pid", fallbackPid);
            rates.setPid(fallbackPid);
        }
        // These score fields are set only when a range has been loaded, so scoreData is non-null.
        if (scoreData != null) {
            rates.setExtcredit("score4");
            rates.setExtcredits(item);
            rates.setScore(item);
            evaluate.setExtcredits("钓币");
            evaluate.setTotoal_rate(item);
        }

        String reason = ((EditText) dialogView.findViewById(R.id.score_reason)).getText().toString();
        // An empty reason is left out of both the request and the rates bean.
        if (CommonUtils.isNotEmpty(reason)) {
            objectMap.put("reason", reason);
            rates.setReason(reason);
        }
        ApiRequests.rateThread(objectMap).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(@NonNull HttpResult result) {
                if (result.getCode() == 200) {
                    // After success the current user's avatar, id and name are copied in, and the
                    // dateline is the current time in milliseconds as a string.
                    rates.setAvatar(DataModel.getInstance().getUser().headPhotoUrl);
                    rates.setUser_id(DataModel.getInstance().getUser().userId);
                    rates.setUsername(DataModel.getInstance().getUser().userName);
                    rates.setDateline(System.currentTimeMillis() + "");
                    if (callback != null) {
                        // With a pid the callback gets a one-element evaluate list; without one it
                        // gets the server's raw data object.
                        if (pid != null) {
                            list.add(evaluate);
                            callback.onEvaluateUpdated(list);
                        } else {
                            callback.onRateResult(result.getData());
                        }
                    }
                    CommonUtils.showToast("打赏成功");
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
                // Runs for both success and failure codes; clearing the field makes a later
                // dismiss() do nothing.
                if (dialog != null) {
                    dialog.cancel();
                    dialog = null;
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }
        });
    }

    /**
     * Cancels without clearing the reference, so calling it again cancels the same dialog.
     */
    public void dismiss() {
        if (dialog != null)
            dialog.cancel();
    }

    public void setCallback(ScoreCallback callback) {
        this.callback = callback;
    }

    /**
     * Exactly one method is called per successful submit, and which one depends on whether a pid
     * was given.
     */
    public interface ScoreCallback {

        void onRateResult(Object evaluate);

        void onEvaluateUpdated(List<ThreadCommentBean.DataBean.ThreadBean.EvaluateScoreBean> list);
    }
}
