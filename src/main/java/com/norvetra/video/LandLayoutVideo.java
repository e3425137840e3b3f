/*
 * Video player on top of StandardGSYVideoPlayer without definition switching. It picks a landscape
 * or normal layout by fullscreen state and, in fullscreen, shows the pause image only while
 * playing. It logs errors and completion, and replaces the mobile-network prompt with an in-layout
 * banner that hides the controls until the user continues.
 */
package com.norvetra.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class LandLayoutVideo extends StandardGSYVideoPlayer {
    public LinearLayout netContainerView;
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
        // The fullscreen player gets the landscape layout, the inline player the normal one.
        return mIfCurrentIsFullscreen ? R.layout.sample_video_land : R.layout.sample_video_normal;
    }

    /**
     * Runs after super in each constructor, so the views of the layout from getLayoutId already
     * exist when they are looked up.
     */
    private void initViews(){
        netContainerView = (LinearLayout) findViewById(R.id.ll_net_container);
        netPlayView = (TextView) findViewById(R.id.tv_net_play);
        netStatusView = (TextView) findViewById(R.id.tv_net_status);
    }

    @Override
    protected void updateStartImage() {
        if(mIfCurrentIsFullscreen) {
            if (mStartButton instanceof ImageView) {
                ImageView startButton = (ImageView) mStartButton;
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    startButton.setImageResource(R.drawable.video_click_pause_selector);
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    startButton.setImageResource(R.drawable.video_click_play_selector);
                } else {
                    startButton.setImageResource(R.drawable.video_click_play_selector);
                }
            }
        }else{
            super.updateStartImage();
        }
    }

    @Override
    public void onError(int what, int extra) {
        Log.e("LandLayoutVideo","onError()");
        super.onError(what, extra);
    }

    @Override
    public void onAutoCompletion() {
        Log.e("LandLayoutVideo","onAutoCompletion()");
        super.onAutoCompletion();
    }

    @Override
    public void showWifiDialog() {
        // Both branches hide the video surface, thumbnail and start button. Only on a mobile
        // network does the play text appear; clicking it hides the banner, restores the controls
        // and starts playback.
        netContainerView.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isAvailable(mContext)) {
            netPlayView.setVisibility(View.GONE);
            netStatusView.setText("当前找不到网络");
            hideControlsForNet();
        } else {
            netPlayView.setVisibility(View.VISIBLE);
            netStatusView.setText("当前处于移动网络状态");
            hideControlsForNet();
            netPlayView.setOnClickListener(v -> {
                netContainerView.setVisibility(View.GONE);
                showControls();
                startPlayLogic();
            });
        }
    }

    /**
     * Inverse pair with showControls; the progress bar stays visible and only its enabled state
     * changes.
     */
    public void hideControlsForNet() {
        mTextureViewContainer.setVisibility(View.GONE);
        mThumbImageViewLayout.setVisibility(View.GONE);
        mStartButton.setVisibility(View.GONE);
        mProgressBar.setEnabled(false);
    }
    public void showControls(){
        mTextureViewContainer.setVisibility(View.VISIBLE);
        mThumbImageViewLayout.setVisibility(View.VISIBLE);
        mStartButton.setVisibility(View.VISIBLE);
        mProgressBar.setEnabled(true);
    }
}
