/*
 * Video player view on WrapperStandardGSYVideoPlayer with its own layout and a thumbnail
 * ImageView. The thumbnail fades out when playback starts and shows again when the player returns
 * to the normal state. setStateAndUi drives this after the parent has applied the new state: it
 * shows or animates the thumbnail, hides the start button while playing, and keeps the bottom
 * progress bar visible. The running fade is kept in alphaAnimator, so a reset to normal or a
 * release can cancel it. Public helpers collapse the top or bottom bar, hide the start button,
 * open the Wi-Fi dialog and change the display scale type after playback has begun.
 */
package com.norvetra.widget.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvetra.lanviria.R;
import com.norvetra.util.log.LogUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class VerticalGSYVideoPlayer extends WrapperStandardGSYVideoPlayer {

    private ImageView thumbImage;

    public VerticalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VerticalGSYVideoPlayer(Context context) {
        super(context);
    }

    public VerticalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vertical_video_layout;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Turns off the base player's touch-widget handling. The thumbnail is taken from the
        // layout by id, and setThumbImageView can replace it later.
        setIsTouchWiget(false);
        thumbImage = findViewById(R.id.iv_thumb_real);
    }

    public void hideBottomContainer() {
        // The bar is collapsed by giving it height 0 rather than by changing its visibility.
        // Passing the params back through setLayoutParams triggers the relayout.
        ViewGroup.LayoutParams layoutParams = mBottomContainer.getLayoutParams();
        layoutParams.height = 0;
        mBottomContainer.setLayoutParams(layoutParams);
    }

    public void hideTopContainer(){
        ViewGroup.LayoutParams layoutParams = mTopContainer.getLayoutParams();
        layoutParams.height = 0;
        mTopContainer.setLayoutParams(layoutParams);
    }

    public  void hideStartButton(){
        // Any running animation on the button is cleared first. INVISIBLE keeps the button's space
        // in the layout.
        mStartButton.clearAnimation();
        mStartButton.setVisibility(INVISIBLE);
    }

    @Override
    public void setThumbImageView(View view) {
        // Replaces the thumbnail that the fade and visibility logic work on. A view that is not an
        // ImageView throws ClassCastException.
        thumbImage = (ImageView) view;
    }

    @Override
    public ImageView getThumbImageView() {
        return thumbImage;
    }

    public void requestWifiDialog() {
        // Makes showWifiDialog callable from outside the player.
        showWifiDialog();
    }


    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        // After the base toggle, a paused player applies the pause layout again, which here also
        // keeps the bottom progress bar shown.
        if (mCurrentState == CURRENT_STATE_PAUSE && mBottomContainer != null) {
            changeUiToPauseShow();
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        // The switch reads mCurrentState, which has already been updated by super.
        super.setStateAndUi(state);
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                LogUtil.debug("CURRENT_STATE_NORMAL");
                // A fade still left over from an earlier play is stopped and its listeners
                // removed. Otherwise cancelling it would run onAnimationEnd and hide the thumbnail
                // that is being shown now.
                cancelThumbAnimation();
                setThumbVisible(VISIBLE);
                // 显示时恢复alpha为1
                if (thumbImage != null && thumbImage.getAlpha() != 1f) {
                    thumbImage.setAlpha(1f);
                    LogUtil.debug("setAlpha(1f)");
                }
                break;
            case CURRENT_STATE_PREPAREING:
                LogUtil.debug("CURRENT_STATE_PREPAREING");
                break;
            case CURRENT_STATE_PLAYING:
                LogUtil.debug("CURRENT_STATE_PLAYING");
                // 播放时thumb alpha 值动画变为 0
                if (thumbImage != null && thumbImage.getVisibility() == VISIBLE) {
                    // 300 ms fade from opaque to transparent. It starts only when the thumbnail is
                    // visible at this moment.
                    alphaAnimator = ObjectAnimator.ofFloat(thumbImage, "alpha", 1f, 0f)
                            .setDuration(300L);
                    alphaAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // When the fade ends, the thumbnail is made invisible and its alpha
                            // goes back to 1, so showing it later needs no extra alpha reset.
                            setThumbVisible(INVISIBLE);
                            if (thumbImage != null) {
                                thumbImage.setAlpha(1f);
                                LogUtil.debug("setAlpha(1f)");
                            }
                            LogUtil.debug("onAnimationEnd");
                        }
                    });
                    alphaAnimator.start();
                }
                // 播放时隐藏开始按钮
                hideStartButton();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                LogUtil.debug("CURRENT_STATE_PLAYING_BUFFERING_START");
                break;
             default:
                 break;
        }
        // Runs for every state, including those handled by default.
        showBottomProgressBar();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        showBottomProgressBar();
    }

    private void showBottomProgressBar() {
        // The bar is changed only when it is not already visible.
        if (mBottomProgressBar != null && mBottomProgressBar.getVisibility() != VISIBLE) {
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
    }

    /**
     * Latest thumbnail fade. Only the newest one is kept, and it stays assigned after it finishes.
     */
    private ObjectAnimator alphaAnimator;

    private void cancelThumbAnimation() {
        if (alphaAnimator != null) {
            alphaAnimator.removeAllListeners();
            alphaAnimator.cancel();
        }
    }

    private void setThumbVisible(int visibility) {
        if (null != thumbImage) {
            if (thumbImage.getVisibility() != visibility) {
                thumbImage.setVisibility(visibility);
            }
        }
    }

    private int pendingValue;


    public void resolveShowType(int showType) {
        // Does nothing until mHadPlay is set. After that, the type is set through the static
        // GSYVideoType setter, the texture view's display type is updated, and the view is asked
        // to lay out again.
        if (mHadPlay) {
            LogUtil.debug("resolveTypeUI");
            GSYVideoType.setShowType(showType);
            changeTextureViewShowType();
            if (null != mTextureView) {
                mTextureView.requestLayout();
            }
        }
    }


    @Override
    public void release() {
        // The fade is cancelled before the base release so that its end callback no longer touches
        // this view.
        cancelThumbAnimation();
        super.release();
    }
}
