/*
 * Base FragmentActivity that watches every touch before normal dispatch and turns horizontal drags
 * into page actions. A rightward drag that starts at the left screen edge finishes the activity. A
 * leftward drag that starts below 176dp notifies the registered OnSwipeListener.
 * dispatchTouchEvent feeds each event to a VelocityTracker, which is obtained on first use and
 * recycled on ACTION_UP. Both gestures also need little vertical drift and a low vertical speed.
 * onCreate and finish set the slide animations, and screen brightness is reapplied on every
 * resume.
 */
package com.norvetra.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.bugtags.library.Bugtags;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.PrefsUtil;

/**
 * 右滑结束activity
 */
public class EdgeSwipeBackFragmentActivity extends FragmentActivity {

    /**
     * Raw screen coordinates: downX/downY are set on ACTION_DOWN and stay fixed for the gesture,
     * and each ACTION_MOVE measures its offsets against them.
     */
    private float downX, downY, moveX, moveY;
    private VelocityTracker velocityTracker;

    private static final int ACTION_NONE = 0;
    /**
     * Used twice: as the computeCurrentVelocity unit, so speeds come out in pixels per second, and
     * as the 1000 px/s ceiling on vertical speed for both gestures.
     */
    private static final int VELOCITY_UNIT = 1000;
    /**
     * Horizontal drag must exceed 100 px rightward or go past -100 px leftward. The offset is
     * truncated to int first, so 100.9 px does not count.
     */
    private static final int SWIPE_MIN_DISTANCE = 100;
    /**
     * Vertical drift must stay strictly within ±20 px, which after int truncation means -19 to 19.
     */
    private static final int SWIPE_MAX_OFFSET = 20;

    OnSwipeListener swipeListener;

    /**
     * 滑动监听类
     */
    public interface OnSwipeListener {
        void onSwipe();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        recordTouch(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getRawX();
                moveY = event.getRawY();

                // Example: down at (5, 600), move at (130.6, 612) gives offsetX = 125 > 100 and
                // offsetY = 12, inside ±20, so finish() runs if 5 px is under the edge slop and
                // the vertical speed is under 1000 px/s.
                int offsetX = (int) (moveX - downX);
                int offsetY = (int) (moveY - downY);
                int velocity = getAbsYVelocity();
                //从屏幕左边缘右滑时关闭页面
                if (downX < ViewConfiguration.get(this).getScaledEdgeSlop() && offsetX > SWIPE_MIN_DISTANCE && offsetY < SWIPE_MAX_OFFSET &&
                        offsetY > -SWIPE_MAX_OFFSET && velocity < VELOCITY_UNIT) {
                    finish();
                }
                //按下位置在顶部176dp以下时，左滑通知监听
                if (downY > CommonUtils.dp2px(AppContext.application, 176.0F) && offsetX < -SWIPE_MIN_DISTANCE && offsetY < SWIPE_MAX_OFFSET &&
                        offsetY > -SWIPE_MAX_OFFSET && velocity < VELOCITY_UNIT) {
                    if (swipeListener != null) {
                        swipeListener.onSwipe();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                resetTracker();
                break;
        }

        Bugtags.onDispatchTouchEvent(this, event);

        return super.dispatchTouchEvent(event);
    }

    private void recordTouch(MotionEvent event) {
        if (velocityTracker == null) {
            // 获取VelocityTracker实例对象
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void resetTracker() {
        // 回收内存，跟其他Android的资源一样，这是一个非常好的习惯
        velocityTracker.recycle();
        velocityTracker = null;
    }

    private int getAbsYVelocity() {
        int absYVelocity = ACTION_NONE;

        // signal to the VelocityTracker that we are interested in pixels per second
        // 这里是设置时间单位，1000表示获取1s内运动的像素数
        velocityTracker.computeCurrentVelocity(VELOCITY_UNIT);

        // 获取当前手指在Y轴上的移动速度
        // 比较好的习惯是，获取移动速度不要在ACTION_UP事件中获取，这样的话获取到的移动速度是0，没有意义
        int yVelocity = (int) velocityTracker.getYVelocity();
        absYVelocity = Math.abs(yVelocity);

        return absYVelocity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fliper_right_in, R.anim.anim_temp);
    }

    /**
     * 覆盖Activity动画
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_temp, R.anim.fliper_right_out);
    }

    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
        //设置黑暗模式
        if (PrefsUtil.getBoolean(ContextUnwrapper.unwrapContext(this), "system_status", "brightness_night", false)) {
            CommonUtils.setBrightness((Activity) ContextUnwrapper.unwrapContext(this), CommonUtils.getNightBrightness((Activity) ContextUnwrapper.unwrapContext(this)));
        } else {
            CommonUtils.setBrightness((Activity) ContextUnwrapper.unwrapContext(this), CommonUtils.getDayBrightness((Activity) ContextUnwrapper.unwrapContext(this)));
        }
    }

    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    /**
     * 设置滑动监听
     *
     * @param swipeListener
     */
    public void setSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }
}
