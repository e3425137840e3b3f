/*
 * Video player without definition switching that picks a landscape layout when fullscreen and a
 * normal layout otherwise. In fullscreen it sets its own start-button images and otherwise uses
 * the parent's. Every constructor looks up the network overlay views after the parent constructor.
 * showWifiDialog then uses them to hide the video until the user taps play, or for good when there
 * is no network.
 */
package com.norvetra.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

public class LandLayoutVideo extends WrapperStandardGSYVideoPlayer {

    /**
     * Network overlay views, looked up in initViews and used only by showWifiDialog and its click
     * handler.
     */
    public LinearLayout netContainer;
    public TextView netPlayView;
    public TextView netStatusView;

    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initViews();
    }

    public LandLayoutVideo(Context context) {
        super(context);
        initViews();
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public int getLayoutId() {
        // The fullscreen instance inflates the landscape layout; all others inflate the normal
        // one.
        return mIfCurrentIsFullscreen ? R.layout.sample_video_land : R.layout.sample_video_normal;
    }

    private void initViews() {
        netContainer = (LinearLayout) findViewById(R.id.ll_net_container);
        netPlayView = (TextView) findViewById(R.id.tv_net_play);
        netStatusView = (TextView) findViewById(R.id.tv_net_status);
    }

    @Override
    protected void updateStartImage() {
        // In fullscreen the pause image is shown only while playing, and the play image in every
        // other state.
        if (mIfCurrentIsFullscreen) {
            if (mStartButton instanceof ImageView) {
                ImageView imageView = (ImageView) mStartButton;
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    imageView.setImageResource(R.drawable.video_click_pause_selector);
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    imageView.setImageResource(R.drawable.video_click_play_selector);
                } else {
                    imageView.setImageResource(R.drawable.video_click_play_selector);
                }
            }
        } else {
            super.updateStartImage();
        }
    }

    @Override
    public void onError(int what, int extra) {
        Log.e("LandLayoutVideo", "onError()");
        super.onError(what, extra);
    }


    @Override
    public void onAutoCompletion() {
        Log.e("LandLayoutVideo", "onAutoCompletion()");
        super.onAutoCompletion();
    }

    @Override
    public void showWifiDialog() {
        // The video views are hidden in both branches. Without a network the play button is hidden
        // and only the status text shows; with one, tapping play hides the overlay, restores the
        // views and starts playback.
        netContainer.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isAvailable(mContext)) {
            netPlayView.setVisibility(View.GONE);
            netStatusView.setText("当前找不到网络");
            hideVideoWidgets();
        } else {
            netPlayView.setVisibility(View.VISIBLE);
            netStatusView.setText("当前处于移动网络状态");
            hideVideoWidgets();
            netPlayView.setOnClickListener(v -> {
                netContainer.setVisibility(View.GONE);
                showVideoWidgets();
                startPlayLogic();
            });
        }
    }

    /**
     * Also disables seeking; showVideoWidgets undoes each of these steps.
     */
    public void hideVideoWidgets() {
        mTextureViewContainer.setVisibility(GONE);
        mThumbImageViewLayout.setVisibility(GONE);
        mStartButton.setVisibility(GONE);
        mProgressBar.setEnabled(false);
    }

    public void showVideoWidgets() {
        mTextureViewContainer.setVisibility(VISIBLE);
        mThumbImageViewLayout.setVisibility(View.VISIBLE);
        mStartButton.setVisibility(VISIBLE);
        mProgressBar.setEnabled(true);
    }
}
