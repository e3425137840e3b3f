/*
 * StandardGSYVideoPlayer subclass whose lifecycle, input and cache callbacks each call the base
 * version inside a try/catch. Any Exception thrown there is reported rather than passed on to the
 * caller. Errors that are Throwables but not Exceptions still pass through. reportError logs the
 * message, sends the exception to BugtagsReporter and prints the stack trace.
 */
package com.norvetra.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class WrapperStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    public WrapperStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public WrapperStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public WrapperStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onPrepared() {
        try {
            super.onPrepared();
        } catch (Exception e) {
            reportError(e);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            return super.onTouch(v, event);
        } catch (Exception e) {
            reportError(e);
        }
        // After a caught failure, the touch is reported as not handled.
        return false;
    }

    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
        } catch (Exception e) {
            reportError(e);
        }
    }

    @Override
    public void onVideoResume() {
        try {
            super.onVideoResume();
        } catch (Exception e) {
            reportError(e);
        }
    }

    @Override
    public void onVideoPause() {
        try {
            super.onVideoPause();
        } catch (Exception e) {
            reportError(e);
        }
    }

    @Override
    public void onError(int what, int extra) {
        try {
            super.onError(what, extra);
        } catch (Exception e) {
            reportError(e);
        }
    }

    @Override
    public void onAutoCompletion() {
        try {
            super.onAutoCompletion();
        } catch (Exception e) {
            reportError(e);
        }
    }

    @Override
    public void clearCurrentCache() {
        try {
            super.clearCurrentCache();
        } catch (Exception e) {
            reportError(e);
        }
    }

    private void reportError(Exception e) {
        // Reporting is guarded as well: if logging or sending fails, only that failure's stack
        // trace is printed, and the exception does not leave the callback.
        try {
            CommonUtils.log("视频播放出错：" + e.getMessage());
            BugtagsReporter.reportException(e);
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
