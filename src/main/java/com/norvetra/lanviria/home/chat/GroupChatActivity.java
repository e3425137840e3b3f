/*
 * Runs the group chat screen as a thin view for GroupChatPresenter. It binds the list, status,
 * refresh and bottom widgets, and hands them to the presenter through the getters that
 * UserShareView requires. The presenter is created, attached and started in initView. Title-bar
 * clicks, activity results and new video intents are then forwarded to it. The lifecycle callbacks
 * also release AudioPlayer and set the shared ChatConstant flags, so the values of those flags
 * follow the order in which Android calls onResume, onPause, onStop and onDestroy.
 */
package com.norvetra.lanviria.home.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.contract.UserShareContract;
import com.norvetra.lanviria.home.presenter.GroupChatPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.widget.BlankRecyclerView;

/**
 * 群聊
 */
public class GroupChatActivity extends BaseMvpActivity implements UserShareContract.UserShareView {

    @BindView(R.id.rv_chat) BlankRecyclerView mRecyclerView;
    @BindView(R.id.msv_chat) MultipleStatusView mMultipleStatusView;
    @BindView(R.id.srl_chat) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.groupt_chat_bottom_layout) ViewGroup mBottomLayout;
    @BindView(R.id.content_view) RelativeLayout mContentView;
    @BindView(R.id.tv_bottom_mute) TextView mTvBottomMute;
    @BindView(R.id.title_no_disturbing) ImageView mTitleNoDisturbing;
    /**
     * Created in initView; later callbacks check it for null before forwarding to it.
     */
    private GroupChatPresenter presenter;
    /**
     * Fetched in initView and used only in onResume to cancel a notification.
     */
    private NotificationManager notificationManager;

    @Override protected int getLayoutId() {
        return R.layout.activity_group_chat;
    }

    @Override public RecyclerView getRecyclerView() {
        return getBlankRecyclerView();
    }

    @Override public MultipleStatusView getMultipleStatusView() {
        return mMultipleStatusView;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the enter and exit animations for the transition that opened this screen.
        overridePendingTransition(R.anim.fliper_bottim_in, R.anim.anim_temp);
    }

    @Override protected void initView(@Nullable Bundle savedInstanceState) {
        // The title starts empty; the title view is later exposed to the presenter through
        // getNameView.
        showTitleBar(true, "");
        setRefreshIcon(R.drawable.icon_look_more);
        // The no-disturbing icon starts hidden; the presenter can reach it through
        // getNoDisturbingView.
        mTitleNoDisturbing.setVisibility(View.GONE);
        // Attach comes before start, so the presenter already holds this view when it starts.
        presenter = new GroupChatPresenter(this);
        presenter.attachView(this);
        presenter.start();
        notificationManager = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);
    }

    /**
     * The empty view is the shared loadMoreView with its spinner hidden and its text cleared, so
     * an empty chat shows a blank footer instead of a loading state.
     */
    @Override public View getEmptyView() {
        return createFootView();
    }

    /**
     * 创建一个自定义的footView
     */
    private View createFootView() {
        TextView textView = (TextView) loadMoreView.findViewById(R.id.foot_view_item_tv);
        ProgressBar progressBar = (ProgressBar) loadMoreView.findViewById(R.id.foot_view_pb);
        // INVISIBLE keeps the spinner's space in the layout, unlike GONE, so the footer keeps its
        // height.
        progressBar.setVisibility(View.INVISIBLE);
        textView.setText("");
        return loadMoreView;
    }

    @Override public BlankRecyclerView getBlankRecyclerView() {
        return mRecyclerView;
    }

    @Override public SwipeRefreshLayout getRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override public ViewGroup getContainer() {
        return mBottomLayout;
    }

    @Override public ImageView getRefreshView() {
        return getRefreshButton();
    }

    /**
     * The title bar's own widgets (title text, refresh button, right-hand more button) are handed
     * to the presenter here, so it can work with them without knowing the base layout.
     */
    @Override public TextView getNameView() {
        return titleBarTitle;
    }

    @Override public TextView getBottomMuteView() {
        return mTvBottomMute;
    }

    @Override public ImageView getNoDisturbingView() {
        return mTitleNoDisturbing;
    }

    @Override public ImageView getMoreView() {
        return titleRefresh;
    }

    @Override protected void onPause() {
        super.onPause();
        // Playback is released whenever the screen leaves the foreground, and IS_ALL_MESSAGES_READ
        // is set before another screen takes over.
        AudioPlayer.release();
        ChatConstant.IS_ALL_MESSAGES_READ = true;
    }

    @Override protected void onResume() {
        super.onResume();
        // An exception in these resume steps is printed and does not escape onResume, but the
        // steps after the failing one in this block are skipped.
        try {
            AudioPlayer.release();
            // IS_CHAT_ACTIVE is false while this screen is resumed, set true in onStop and false
            // again in onDestroy; CHAT_STATE is reset to 0 on each resume.
            ChatConstant.IS_CHAT_ACTIVE = false;
            ChatConstant.CHAT_STATE = 0;
            // Cancels the notification with id 16 posted through this NotificationManager, if one
            // is showing.
            notificationManager.cancel(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void onStop() {
        ChatConstant.IS_CHAT_ACTIVE = true;
        super.onStop();
    }

    @Override protected void onDestroy() {
        // Detaches the presenter, releases audio and clears IS_CHAT_ACTIVE before the base class
        // tears down.
        if (null != presenter) presenter.detachView();
        AudioPlayer.release();
        ChatConstant.IS_CHAT_ACTIVE = false;
        super.onDestroy();
    }

    @Override public void onRightClick() {
        // The title bar's right-hand button triggers the presenter's more action.
        if (null != presenter) presenter.onMoreClick();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on after super, so the base class sees them first.
        if (null != presenter) presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent with a non-empty path is treated as a recorded video and sent through the
        // presenter. size is only logged, and intents without a path are ignored. An intent with a
        // path but no firstFrame still sends, with firstFrame null.
        String videoPath = intent.getStringExtra("path");
        long size = intent.getLongExtra("size", 0);
        String firstFrame = intent.getStringExtra("firstFrame");
        Log.d("RecordVideo onNewIntent", "video:" + videoPath + " size: " + size);
        if (!TextUtils.isEmpty(videoPath)) presenter.sendVideo(videoPath, firstFrame, 0, 0);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
