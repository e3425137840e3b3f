/*
 * Delivers every click to onThrottledClick, flagging a click as frequent when it comes within the
 * interval of the last accepted click; only accepted clicks restart the timer.
 */
package com.lanviria.commonlibrary.click;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {
    private int interval = 2000;
    private long lastClickTime = 0;

    /**
     * Only the first argument is read, and only values above 10 replace the 2000 default: new
     * ThrottledClickListener(500) uses 500, new ThrottledClickListener(5) keeps 2000.
     */
    public ThrottledClickListener(int... arg) {
        if (arg.length > 0) {
            int argInterval = arg[0];
            if (argInterval > 10) {
                interval = argInterval;
            }
        }
    }

    /**
     * 点击回调，isFrequently 为 true 表示在间隔内重复点击
     */
    protected abstract void onThrottledClick(View v, boolean isFrequently);

    @Override
    public void onClick(View v) {
        boolean frequently = false;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Frequent clicks leave lastClickTime unchanged, so rapid tapping stays flagged until the
        // interval has passed since the last accepted click.
        if (currentTime - lastClickTime > interval) {
            lastClickTime = currentTime;
            onThrottledClick(v, frequently);
        } else {
            frequently = true;
            onThrottledClick(v, frequently);
        }
    }
}
