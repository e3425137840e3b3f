/*
 * Base AppCompatActivity that finishes itself when the user drags rightward from the left screen
 * edge. It owns a CompositeDisposable that is disposed in onDestroy, so subscriptions added by
 * subclasses end with the screen. Every touch is fed to a VelocityTracker, obtained on first use
 * and recycled on ACTION_UP. The gesture also needs little vertical drift and a vertical speed
 * under 1000 px/s. Lifecycle methods report to MobclickAgent, Bugtags and PushAgent, set slide
 * animations on open and finish, and reapply day or night brightness on each resume.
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

import io.reactivex.disposables.CompositeDisposable;

/**
 * 右滑结束activity
 */
public class SwipeBackDisposableActivity extends AppCompatActivity {

    private float downX, downY, moveX, moveY;
    private VelocityTracker velocityTracker;

    private static final int ACTION_NONE = 0;
    private static final int VELOCITY_UNIT = 1000;
    private static final int SWIPE_MIN_DISTANCE = 50;
    private static final int SWIPE_MAX_OFFSET = 100;
    /**
     * Public so subclasses can add Disposables directly. Once onDestroy has disposed it, RxJava
     * disposes anything added later straight away.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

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

                // Example: down at (8, 400), move at (80, 450) gives offsetX 72 > 50 and offsetY
                // 50, inside ±100, so finish() runs if x=8 is inside the edge slop and the
                // vertical speed stays below 1000 px/s.
                int offsetX = (int) (moveX - downX);
                int offsetY = (int) (moveY - downY);
                int velocity = getAbsYVelocity();
                //从屏幕左边缘右滑时关闭页面
                if (downX < ViewConfiguration.get(this).getScaledEdgeSlop() && offsetX > SWIPE_MIN_DISTANCE && offsetY < SWIPE_MAX_OFFSET && offsetY > -SWIPE_MAX_OFFSET && velocity < VELOCITY_UNIT) {
                    finish();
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

    /**
     * Returns the absolute vertical speed in px/s. Only Y is checked, so a fast horizontal fling
     * still passes.
     */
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
        // The enter animation is applied as the activity starts, and finish() applies the matching
        // exit animation.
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
        // The page name passed to MobclickAgent is the same fixed string in onResume and onPause,
        // so every subclass is recorded under it.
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
    protected void onDestroy() {
        super.onDestroy();
        // The null and isDisposed checks make this a no-op when the container was never created or
        // is already disposed.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }
}
