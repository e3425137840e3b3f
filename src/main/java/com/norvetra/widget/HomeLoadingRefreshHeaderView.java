/*
 * Pull-to-refresh header for SwipeToLoadLayout whose image rotation follows the pull distance
 * while dragging. On release or refresh the image spins continuously until onComplete or onReset
 * cancels it. Every move, including automatic and post-completion ones, is forwarded to the
 * optional listener. The image and the animator are set up in onFinishInflate, before any of the
 * layout's callbacks.
 */
package com.norvetra.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.norvetra.lanviria.R;
import com.norvetra.util.log.LogUtil;

public class HomeLoadingRefreshHeaderView extends SwipeRefreshHeaderLayout {
    private static final long ANIMATION_DURATION = 300;
    private boolean isReleased;
    private ImageView loadingImage;
    private ObjectAnimator rotateAnimator;
    private boolean isCompleted = false;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private int pendingState = 0;
    private RefreshEventListener eventListener;
    private RotateAnimation rotateAnimation;
    /**
     * 默认高度
     */
    private int headerHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height_home);

    public HomeLoadingRefreshHeaderView(Context context) {
        this(context, null);
    }

    public HomeLoadingRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLoadingRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingImage = (ImageView) findViewById(R.id.mouse);
        // One full turn every 300 ms at constant speed, repeated until cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setDuration(ANIMATION_DURATION);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        LogUtil.info("animation  onFinishInflate");
    }

    @Override
    public void onRefresh() {
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
        LogUtil.info("animation  onRefresh");
    }

    @Override
    public void onPrepare() {
        isReleased = false;
        LogUtil.debug("animation  onPrepare");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Cancels any free spin and sets the angle from the pull: with headerHeight = 150 and y =
        // 75, playTime = 300 * 75 / 150 = 150 ms, which is a half turn.
        if (!isComplete && !isReleased) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
            }
            long currentPlayTime = ANIMATION_DURATION * y / headerHeight;
            rotateAnimator.setCurrentPlayTime(currentPlayTime);
        }
        if (eventListener != null) {
            eventListener.onHeaderMove(y, isComplete, automatic);
        }
    }

    @Override
    public void onRelease() {
        // Checking isRunning avoids restarting from 0°; isReleased then stops onMove from
        // scrubbing.
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
        isReleased = true;
        LogUtil.debug("animation onRelease()");
    }

    @Override
    public void onComplete() {
        isCompleted = false;
        isReleased = false;
        // Clears the release flag so the next drag scrubs again; cancel leaves the image at its
        // current angle.
        rotateAnimator.cancel();
        LogUtil.debug("animation  onComplete");
    }

    @Override
    public void onReset() {
        isCompleted = false;
        rotateAnimator.cancel();
        LogUtil.debug("animation  onReset");
    }

    public void clearAnimations() {
        rotateAnimator.cancel();
        // Also clears any view Animation on the image, which is separate from the property
        // animator.
        loadingImage.clearAnimation();
    }

    public void setOnEventListener(RefreshEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface RefreshEventListener {
        /**
         * The layout's isComplete arrives as isShow and automatic as toResult.
         */
        void onHeaderMove(int offset, boolean isShow, boolean toResult);
    }
}
