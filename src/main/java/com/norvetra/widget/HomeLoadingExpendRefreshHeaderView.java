/*
 * Pull-to-refresh header for SwipeToLoadLayout with a spinning image and a status line. While the
 * user drags, the image's rotation follows the pull distance instead of running freely. The status
 * text and a state code are chosen from two distance thresholds, and the offset and state are
 * passed to the listener on every move. On release or refresh the image spins continuously until
 * completion or reset cancels it. The child views and the animator are set up in onFinishInflate,
 * which must run before any of the layout's callbacks.
 */
package com.norvetra.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.norvetra.lanviria.R;
import com.norvetra.util.log.LogUtil;

public class HomeLoadingExpendRefreshHeaderView extends SwipeRefreshHeaderLayout {
    /**
     * Reported while the pull is past expendOffsetHeight; STATE_EXPAND is reported between
     * expendHeight and that offset, and -1 below expendHeight.
     */
    public static final int STATE_RELEASE = 1;
    public static final int STATE_EXPAND = 2;
    private static final long ANIMATION_DURATION = 300;
    private boolean isReleased;
    private ImageView loadingImage;
    private ObjectAnimator rotateAnimator;
    private boolean isCompleted = false;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private int pendingState = 0;
    private TextView statusText;
    private ExpendEventListener eventListener;
    private RotateAnimation rotateAnimation;
    /**
     * Keeps its previous value during automatic moves and when y exactly equals expendHeight,
     * since no branch assigns it then.
     */
    int state = -1;
    /**
     * 展开高度
     */
    private int expendHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_expend_height_home);
    /**
     * 释放展开的偏移高度
     */
    private final double expendOffsetHeight = getResources().getDimension(R.dimen.refresh_expend_final_offset) * 0.8;

    public HomeLoadingExpendRefreshHeaderView(Context context) {
        this(context, null);
    }

    public HomeLoadingExpendRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLoadingExpendRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingImage = (ImageView) findViewById(R.id.mouse);
        statusText = (TextView) findViewById(R.id.tvRefresh);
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
        statusText.setText("正在刷新");
        // Guards against restarting an animator that is already running, which would make it jump
        // back to 0°.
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
        // Until release, the rotation is scrubbed to match the pull: with expendHeight = 200 and y
        // = 100, playTime = 300 * 100 / 200 = 150 ms, which is a half turn.
        if (!isComplete && !isReleased) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
            }
            long currentPlayTime = ANIMATION_DURATION * y / expendHeight;
            rotateAnimator.setCurrentPlayTime(currentPlayTime);
        }

        if (!automatic) {
            // The further threshold is tested first, since any y past it would also pass y >
            // expendHeight. With expendHeight 200 and offset 320: y = 350 gives release, 250 gives
            // expand, 150 gives -1.
            if (y > expendOffsetHeight) {
                statusText.setText("释放展开");
                state = STATE_RELEASE;
            } else if (y > expendHeight) {
                statusText.setText("释放刷新/↓  下拉展开");
                state = STATE_EXPAND;
            } else if (y < expendHeight) {
                statusText.setText("↓  下拉刷新");
                state = -1;
            }
        }
        if (eventListener != null) {
            eventListener.onHeaderMove(y, isComplete, automatic, state);
        }
    }

    @Override
    public void onRelease() {
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
        // Once set, later onMove calls stop scrubbing and leave the running spin alone.
        isReleased = true;
        LogUtil.debug("animation onRelease()");
    }

    @Override
    public void onComplete() {
        isCompleted = false;
        isReleased = false;
        // cancel stops the image at its current angle rather than resetting it.
        rotateAnimator.cancel();
        LogUtil.debug("animation  onComplete");
    }

    public double getmExpendOffesetHeight() {
        return expendOffsetHeight;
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

    public void setOnEventListener(ExpendEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Only ever makes the text visible; passing false changes nothing.
     */
    public void setTextEnable(boolean enable) {
        if (enable) {
            statusText.setVisibility(View.VISIBLE);
        }
    }

    public interface ExpendEventListener {
        /**
         * The layout's isComplete arrives as isShow and automatic as toResult.
         */
        void onHeaderMove(int offset, boolean isShow, boolean toResult, int state);
    }
}
