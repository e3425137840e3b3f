/*
 * Builds the answer-game home screen from one server call. initView attaches the click listeners
 * and calls loadGameIndex, whose subscriber passes a code-200 payload to showGameIndex.
 * showGameIndex fills the member card and the description and tip texts, copies the tips and count
 * values into ExamGameConfig's static fields, and hands the mode list to showModes, which rebuilds
 * one row per mode. The uid that showGameIndex keeps in userId is what the avatar click opens, so
 * it is null until a response with a member arrives. A result with request code 102 repeats the
 * whole load.
 */
package com.norvetra.lanviria.home.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GameIndexBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.ListUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * des   答题游戏
 */
public class ExamGameHomeActivity extends ExamGameBaseActivity implements View.OnClickListener {

    /**
     * These fields are assigned by ExamGameHomeActivity_ViewBinding, so they hold views only
     * between binding and unbind.
     */
    @BindView(R.id.game_start_rl) View mGameStartRl;
    @BindView(R.id.game_ranking_list_rl) View mGameRankingListRl;
    @BindView(R.id.game_submit_rl) View mGameSubmitRl;
    @BindView(R.id.user_avatar_civ) CircleImageView userAvatarCiv;
    @BindView(R.id.user_name_tv) TextView userNameTv;
    @BindView(R.id.ranking_num_tv) TextView rankingNumTv;
    @BindView(R.id.score_num_tv) TextView scoreNumTv;
    @BindView(R.id.ranking_des_tv) TextView rankingDesTv;
    @BindView(R.id.start_des_tv) TextView startDesTv;
    @BindView(R.id.submit_des_tv) TextView submitDesTv;
    @BindView(R.id.tips_top_tv) TextView tipsTopTv;
    @BindView(R.id.tips_tv) TextView tipsTv;
    @BindView(R.id.game_mode_container) ViewGroup modeContainer;

    /**
     * Set only when the index response carries a member, and passed to SkipHelper.openUserFriend
     * on an avatar click.
     */
    private String userId;
    private List<String> textList;

    /**
     * Row backgrounds are picked by mode index modulo four, so a fifth mode (i = 4) reuses
     * game_mode1.
     */
    private int[] modeBackgrounds = {
            R.drawable.game_mode1,
            R.drawable.game_mode2,
            R.drawable.game_mode3,
            R.drawable.game_mode4
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, ExamGameHomeActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_game_home;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showTitleBar(true, "");
        // Listeners are attached before the request, so the fixed entry cards respond even if
        // loading fails.
        setClickListeners();
        loadGameIndex();
    }

    private void showGameIndex(GameIndexBean result) {
        // A null payload leaves every view with its layout defaults.
        if (result == null) {
            return;
        }
        GameIndexBean.MemberBean member = result.getMember();
        List<String> mainInfo = result.getMain_info();
        List<String> footInfo = result.getFoot_info();
        List<GameIndexBean.ItemBean> itemList = result.getItem_list();
        // Static fields outlive this activity, so the values from the latest index response stay
        // in ExamGameConfig after this screen closes.
        ExamGameConfig.tips = result.getPublish_tips();
        ExamGameConfig.questionCount = result.getCount_down();

        if (member != null) {
            ImageLoaderProxy.getInstance().displayCircle(userAvatarCiv, member.getAvatar(), R.drawable.user_head, this);
            userNameTv.setText(member.getUsername());
            rankingNumTv.setText(member.getRank());
            scoreNumTv.setText(member.getScore_total());
            userId = member.getUid();
        }

        // At least three entries are needed because indexes 0 to 2 are read; a two-entry list
        // leaves all three texts unchanged instead of filling some of them.
        if (!ListUtils.isEmpty(mainInfo) && mainInfo.size() > 2) {
            rankingDesTv.setText(mainInfo.get(0));
            startDesTv.setText(mainInfo.get(1));
            submitDesTv.setText(mainInfo.get(2));
        }

        // Likewise needs two entries, for indexes 0 and 1.
        if (!ListUtils.isEmpty(footInfo) && footInfo.size() > 1) {
            tipsTopTv.setText(footInfo.get(0));
            tipsTv.setText(footInfo.get(1));
        }

        if (!ListUtils.isEmpty(itemList)) {
            showModes(itemList);
        }
    }

    private void showModes(List<GameIndexBean.ItemBean> itemList) {
        // Clearing first keeps a reload from stacking a second set of rows under the first.
        modeContainer.removeAllViews();
        for (int i = 0; i < itemList.size(); i++) {
            GameIndexBean.ItemBean item = itemList.get(i);
            View root = LayoutInflater.from(this).inflate(R.layout.item_game_mode, null);
            TextView titleTv = root.findViewById(R.id.title_tv);
            TextView desTv = root.findViewById(R.id.des_tv);
            TextView awardTv = root.findViewById(R.id.award_tv);
            ImageView bgIv = root.findViewById(R.id.bg_iv);
            ImageView iconIv = root.findViewById(R.id.icon_iv);
            bgIv.setBackgroundResource(modeBackgrounds[i % modeBackgrounds.length]);
            titleTv.setText(item.getTitle());
            desTv.setText(item.getMessage());
            // Reward text is parsed as HTML, so markup sent by the server is rendered; an empty
            // reward keeps the layout's text.
            if (!TextUtils.isEmpty(item.getReward())) {
                awardTv.setText(Html.fromHtml(item.getReward()));
            }
            // Only status 1 gets a click handler; any other value shows the disabled icon, and
            // tapping that row does nothing.
            if (item.getStatus() == 1) {
                iconIv.setBackgroundResource(R.drawable.game_icon_enable);
                // The lambda captures this iteration's item, so each row opens the room with its
                // own item id.
                root.setOnClickListener(v -> {
                    if (AppUpdater.requireLogin(this, true)) {
                        ExamGameRoomActivity.start(this, item.getItem_id());
                    }
                });
            } else {
                iconIv.setBackgroundResource(R.drawable.game_icon_disenable);
            }
            modeContainer.addView(root);
        }
    }

    private void loadGameIndex() {
        ApiRequests.getGameIndex()
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object result) {
                        // The unchecked cast expects getGameIndex to emit
                        // HttpResult<GameIndexBean>; any other type throws ClassCastException
                        // here.
                        showResult((HttpResult<GameIndexBean>) result);
                    }

                    public void showResult(HttpResult<GameIndexBean> result) {
                        // Any code other than 200 only shows the server message and leaves the
                        // current views as they are.
                        if (result.getCode() == 200) {
                            showGameIndex(result.getData());
                        } else {
                            CommonUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription in the inherited disposables collection
                        // alongside the activity's other requests.
                        disposables.add(d);
                    }

                });
    }

    private void setClickListeners() {
        mGameStartRl.setOnClickListener(this);
        mGameRankingListRl.setOnClickListener(this);
        mGameSubmitRl.setOnClickListener(this);
        userAvatarCiv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The ranking list opens for anyone; start, submit and avatar proceed only when
        // AppUpdater.requireLogin returns true.
        switch (v.getId()) {
            case R.id.game_start_rl:
                if (!AppUpdater.requireLogin(this, true)) {
                    return;
                }
                ExamGameRoomActivity.start(this);
                break;
            case R.id.game_ranking_list_rl:
                ExamGameRankingListActivity.start(this);
                break;
            case R.id.game_submit_rl:
                if (!AppUpdater.requireLogin(this, true)) {
                    return;
                }
                ExamGameSubmitActivity.start(this, null);
                break;
            case R.id.user_avatar_civ:
                if (!AppUpdater.requireLogin(this, true)) {
                    return;
                }
                // userId is still null if the avatar is tapped before the index loaded or when the
                // response had no member.
                SkipHelper.openUserFriend(this, userId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 102 reloads the index whatever the resultCode is, so rank and score are fetched
            // again when the user comes back.
            case 102:
                loadGameIndex();
                break;
            case 0:
                break;
            default:
                break;
        }
    }

}
