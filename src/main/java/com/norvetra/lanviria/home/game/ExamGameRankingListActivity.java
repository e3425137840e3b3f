/*
 * Ranking screen with week and month tabs, each hosting its own ExamGameRankingFragment, plus a
 * card for the current user's avatar, name, rank and score. A tab click updates the checked states
 * and currentTab, and showCurrentTab then adds that tab's fragment the first time and afterwards
 * only shows or hides fragments found by tag. Because each tab's fragment is hidden rather than
 * removed, its loaded list and member data survive switching. The fragments call showMember to
 * fill the card.
 */
package com.norvetra.lanviria.home.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GameRankBean;
import com.norvetra.ui.customview.CheckedTabView;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExamGameRankingListActivity extends ExamGameBaseActivity implements View.OnClickListener {

    @BindView(R.id.ctv_week)
    CheckedTabView ctvWeek;
    @BindView(R.id.ctv_month)
    CheckedTabView ctvMonth;
    @BindView(R.id.qs_content_tv)
    TextView rankTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.avatar_civ)
    CircleImageView avatarCiv;

    private FragmentManager fragmentManager;
    private String currentTab;

    private static final String TAB_WEEK = "week";
    private static final String TAB_MONTH = "month";
    /**
     * Each tag is both the fragment tag and the type passed to newInstance, so it also becomes the
     * type sent in that fragment's rank request.
     */
    private static final String[] TAB_TAGS = {TAB_WEEK, TAB_MONTH};

    public static void start(Activity context) {
        Intent starter = new Intent(context, ExamGameRankingListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_game_ranking;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showTitleBar(true, "排行榜");
        setClickListeners();

        // fragmentManager and currentTab must both be set before showCurrentTab runs.
        fragmentManager = getSupportFragmentManager();
        ctvWeek.setChecked(true);
        currentTab = TAB_WEEK;
        showCurrentTab();
    }

    private void setClickListeners() {
        ctvWeek.setOnClickListener(this);
        ctvMonth.setOnClickListener(this);
    }

    private void showCurrentTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String tag : TAB_TAGS) {
            // A fragment added earlier is found again by its tag; e.g. going week, month, week
            // shows the first week fragment again instead of creating and reloading a new one.
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (tag.equals(currentTab)) {
                if (fragment == null) {
                    // The tag is given to the fragment as its type and also used as its tag, so
                    // later lookups find it.
                    transaction.add(R.id.fl_container, ExamGameRankingFragment.newInstance(tag), tag);
                } else {
                    transaction.show(fragment);
                }
            } else {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
        // Committing without the state check means a tap that arrives after state is saved doesn't
        // throw, though that transaction may then be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Only the two tab views have this listener; any other id falls through and nothing
        // changes.
        switch (v.getId()) {
            case R.id.ctv_week:
                ctvWeek.setChecked(true);
                ctvMonth.setChecked(false);
                currentTab = TAB_WEEK;
                showCurrentTab();
                break;
            case R.id.ctv_month:
                ctvWeek.setChecked(false);
                ctvMonth.setChecked(true);
                currentTab = TAB_MONTH;
                showCurrentTab();
                break;
        }
    }

    public void showMember(GameRankBean.MemberBean memberBean) {
        // A null member leaves the card showing whatever it showed before.
        if(memberBean != null){
            // R.drawable.user_head is the placeholder passed along with the avatar URL.
            ImageLoaderProxy.getInstance().displayCircle(avatarCiv, memberBean.getAvatar(), R.drawable.user_head, this);
            nameTv.setText(memberBean.getUsername());
            rankTv.setText(memberBean.getRank());
            scoreTv.setText(memberBean.getScore_total());

            // Each call sets new listeners, so taps always open the profile of the member most
            // recently shown.
            nameTv.setOnClickListener(v -> SkipHelper.openUserFriend(this, memberBean.getUid()));
            avatarCiv.setOnClickListener(v -> SkipHelper.openUserFriend(this, memberBean.getUid()));
        }
    }
}
