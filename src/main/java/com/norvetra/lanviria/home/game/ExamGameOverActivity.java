/*
 * Submits a finished round's answers and shows the result. initView reads the answer string and
 * optional mode id from the intent, builds the share manager, sets up the buttons and a loading
 * state, and then loadScore posts both values to getGameScore. A code-200 reply reveals the
 * content, and showScore fills the texts with highlighted numbers, records logId and passes the
 * share data to shareManager. Any other reply, or a network error, shows the error state, whose
 * retry calls loadScore again. After a share, submitShare reports logId and the share type and
 * toasts the server's message.
 */
package com.norvetra.lanviria.home.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GameScoreBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.manager.ShareManager;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.RoundBackgroundDrawable;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.text.CryptoUtils;
import com.norvetra.util.text.StringUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * des   答题结果
 */
public class ExamGameOverActivity extends ExamGameBaseActivity {

    @BindView(R.id.continue_ll) View continueLl;
    @BindView(R.id.share_ll) View shareLl;
    @BindView(R.id.user_avatar_civ) CircleImageView userAvatarCiv;
    @BindView(R.id.user_name_tv) TextView userNameTv;
    @BindView(R.id.right_tv) TextView rightTv;
    @BindView(R.id.score_tv) TextView scoreTv;
    @BindView(R.id.fishing_currency_tv) TextView fishingCurrencyTv;
    @BindView(R.id.fishing_honor_tv) TextView fishingHonorTv;
    @BindView(R.id.fishing_honor_des_tv) TextView fishingHonorDesTv;
    @BindView(R.id.tips_tv) TextView tipsTv;

    /**
     * Switches between the loading, content and error views for the score request.
     */
    @BindView(R.id.main_multiplestatusview) MultipleStatusView multipleStatusView;

    /**
     * Stays 0 until showScore sets it; submitShare sends whatever value it holds.
     */
    private int logId;
    private String answerData;
    private ShareManager shareManager;
    private String modeId;

    /**
     * Takes an Activity and adds no task flags, unlike the home screen's start.
     */
    public static void start(Activity context, String answerData, String modeId) {
        Intent intent = new Intent(context, ExamGameOverActivity.class);
        intent.putExtra("data", answerData);
        intent.putExtra("MODE_ID", modeId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_game_over;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showTitleBar(true, "");
        // Both extras are read before initViews and loadScore because the request needs them.
        modeId = getIntent().getStringExtra("MODE_ID");
        // Created before initViews, which registers the share listener on it.
        shareManager = new ShareManager(this);
        answerData = getIntent().getStringExtra("data");
        initViews();
        loadScore();
        LogUtil.e(answerData);
    }

    private void initViews() {
        // Loading is shown before the request, so the score area stays hidden until a reply
        // arrives.
        multipleStatusView.showLoading();
        continueLl.setBackgroundDrawable(new RoundBackgroundDrawable(21.0F, ResourceUtils.getColor(R.color.ff24e2b8)));
        shareLl.setBackgroundDrawable(new RoundBackgroundDrawable(21.0F, ResourceUtils.getColor(R.color.ffff8571)));
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadScore();
            }
        });

        continueLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamGameRoomActivity.start(ExamGameOverActivity.this);
                // finish removes this result screen, so pressing Back in the new room does not
                // return to the old score.
                finish();
            }
        });

        shareLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareManager.share();
            }
        });
        // Maps the chosen platform to the type string that submitShare sends.
        shareManager.setShareListener((SHARE_MEDIA media) -> submitShare(ShareManager.getShareType(media)));

    }

    private void showScore(GameScoreBean result) {
        // A null payload still leaves the content view showing, with the layout defaults.
        if (result != null) {
            //设置分享
            shareManager.setShareModel(result.getShare_info());
            // Saved for submitShare; a share made before this point sends 0.
            logId = result.getLog_id();
            ImageLoaderProxy.getInstance().displayCircle(userAvatarCiv, result.getAvatar(), R.drawable.user_head, this);
            // Each text block has its own try, so a failure in one leaves that view unchanged
            // while the others still fill.
            try {
                String msg = String.format("", result.getRight_num());
                SpannableStringBuilder style = new SpannableStringBuilder(msg);
                String numColor = StringUtils.extractNumber(msg);
                style.setSpan(new ForegroundColorSpan(0xFF3B9AFF), msg.indexOf(numColor), msg.indexOf(numColor) + numColor.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                style.setSpan(new AbsoluteSizeSpan(20, true), msg.indexOf(numColor), msg.indexOf(numColor) + numColor.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                rightTv.setText(style);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String msg = String.format("本次表现　%d　分", result.getRight_score());
                SpannableStringBuilder style = new SpannableStringBuilder(msg);
                String numColor = StringUtils.extractNumber(msg);
                style.setSpan(new ForegroundColorSpan(0xFF3B9AFF), msg.indexOf(numColor), msg.indexOf(numColor) + numColor.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // AbsoluteSizeSpan with true reads 20 as dip rather than pixels.
                style.setSpan(new AbsoluteSizeSpan(20, true), msg.indexOf(numColor), msg.indexOf(numColor) + numColor.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                scoreTv.setText(style);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Server-provided reward text; if no number is extracted it is shown plain, and
                // unlike the two texts above it only gets a colour, not a size change.
                String msg = result.getScore_reward();
                SpannableStringBuilder style = new SpannableStringBuilder(msg);
                String numColor = StringUtils.extractNumber(msg);
                if (!TextUtils.isEmpty(numColor)) {
                    style.setSpan(new ForegroundColorSpan(0XFFFF8C00), msg.indexOf(numColor), msg.indexOf(numColor) + numColor.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                fishingCurrencyTv.setText(style);
            } catch (Exception e) {
                e.printStackTrace();
            }

            userNameTv.setText(result.getUsername());
            fishingHonorTv.setText(result.getScore_level());
            fishingHonorDesTv.setText(result.getScore_desc());
            tipsTv.setText(result.getShare_title());
        }
    }

    private void loadScore() {
        Map<String, Object> params = new HashMap <>();
        if (!TextUtils.isEmpty(modeId)) {
            params.put("item_id", modeId);
        }
        // answer is always sent, even when the extra was missing; item_id is added only when a
        // mode id came in.
        params.put("answer", answerData);
        ApiRequests.getGameScore(params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object result) {
                showResult((HttpResult<GameScoreBean>) result);
            }

            public void showResult(HttpResult<GameScoreBean> result) {
                if (result.getCode() == 200) {
                    // The content is revealed before filling it, so a null data payload still
                    // clears the loading state.
                    multipleStatusView.showContent();
                    showScore(result.getData());
                } else {
                    multipleStatusView.showError();
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network failures use the same error state as non-200 replies, so retry covers
                // both.
                multipleStatusView.showError();
            }
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    private void submitShare(String type) {
        LogUtil.e("getShareThreadTask :" + logId);
        // Signs the request with CryptoUtils.buildDefaultSign and sends logId with the share type.
        ApiRequests.submitShareTask(logId, CryptoUtils.buildDefaultSign(), type, "")
                .safeSubscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object result) {
                        showResult((HttpResult) result);
                    }

                    public void showResult(HttpResult result) {
                        if (result != null) {
                            // Every non-null reply is toasted, whatever its code.
                            CommonUtils.showToast(result.getMsg());
                            if (!"200".equals("" + result.getCode())) {
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors are also sent as feedback through BugtagsReporter with the
                        // exception's message.
                        BugtagsReporter.sendFeedback("分享答题后领钓币出错", e.getMessage());
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to shareManager after the base class has handled it.
        shareManager.onActivityResult(requestCode, resultCode, data);
    }
}
