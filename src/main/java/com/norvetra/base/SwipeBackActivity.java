/*
 * Base AppCompatActivity that inspects every touch before normal dispatch. A rightward drag from
 * the left screen edge finishes the activity, and any rightward drag with little vertical drift
 * notifies the OnSwipeListener. Touches go into a VelocityTracker that is obtained lazily and
 * recycled on ACTION_UP. Exceptions from the superclass dispatch are caught and reported as an
 * unconsumed event. onResume and onPause pair MobclickAgent and Bugtags calls and reapply the
 * stored day or night brightness, while onCreate signals PushAgent and sets the enter animation
 * that finish mirrors on exit.
 */
package com.norvetra.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.bugtags.library.Bugtags;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.PrefsUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 右滑结束activity
 */
public class SwipeBackActivity extends AppCompatActivity {

    private float downX, downY, moveX, moveY;
    private VelocityTracker velocityTracker;

    private static final int ACTION_NONE = 0;
    private static final int VELOCITY_UNIT = 1000;
    /**
     * Thresholds in pixels: horizontal drag must exceed 50, and vertical drift must stay strictly
     * within ±100 after int truncation.
     */
    private static final int SWIPE_MIN_DISTANCE = 50;
    private static final int SWIPE_MAX_OFFSET = 100;

    OnSwipeListener swipeListener;

    /**
     * 滑动监听类
     */
    public interface OnSwipeListener {
        void onSwipe();
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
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
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
        Bugtags.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Recording first means the velocity read during ACTION_MOVE already includes the current
        // event.
        recordTouch(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getRawX();
                moveY = event.getRawY();

                int offsetX = (int) (moveX - downX);
                int offsetY = (int) (moveY - downY);
                int velocity = getAbsYVelocity();
                //从屏幕左边缘右滑时关闭页面
                if (downX < ViewConfiguration.get(this).getScaledEdgeSlop() && offsetX > SWIPE_MIN_DISTANCE && offsetY < SWIPE_MAX_OFFSET &&
                        offsetY > -SWIPE_MAX_OFFSET && velocity < VELOCITY_UNIT) {
                    finish();
                }
                // Unlike the finish test above, this one has no edge check, so any start point
                // qualifies. Example: down at x=300, move to x=360 with 30 px of vertical drift
                // gives offsetX 60 > 50, so onSwipe fires, and it fires again on each later move
                // event that still passes.
                if (offsetX > SWIPE_MIN_DISTANCE && offsetY < SWIPE_MAX_OFFSET &&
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
        boolean ret;

        // If the normal dispatch throws, the exception is printed and swallowed, and false is
        // returned so the event counts as not consumed.
        try {
            ret = super.dispatchTouchEvent(event);
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 设置滑动监听
     *
     * @param swipeListener
     */
    public void setSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    private void recordTouch(MotionEvent event) {
        if (velocityTracker == null) {
            // 获取VelocityTracker实例对象
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Exceptions from recycling are ignored, and the field is set to null only if recycle returns
     * normally.
     */
    private void resetTracker() {
        try {
            // 回收内存，跟其他Android的资源一样，这是一个非常好的习惯
            velocityTracker.recycle();
            velocityTracker = null;
        } catch (Exception e) {
        }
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
        //通知推送应用已启动
        PushAgent.getInstance(AppContext.application).onAppStart();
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
}
