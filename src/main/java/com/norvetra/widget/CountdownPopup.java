/*
 * Full-screen popup that counts down three seconds. showAtLocation resets the count and schedules
 * the first tick on a main-thread handler. Each tick lowers the count, shows it and reschedules
 * itself until the count reaches zero. At zero the popup closes itself and then calls the
 * listener, which must be set by then to be told.
 */
package com.norvetra.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Full-screen "3, 2, 1" before a game starts: one number a second, then the popup closes and the
 * listener's onFinish runs.
 */
public class CountdownPopup extends PopupWindow {

    public interface Listener {
        void onFinish();
    }

    private static final int SECONDS = 3;

    private final TextView numberView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Traced from 3: the ticks at one and two seconds show 2 and 1, and the tick at three
            // seconds reaches 0 and finishes.
            remaining--;
            if (remaining > 0) {
                numberView.setText(String.valueOf(remaining));
                handler.postDelayed(this, 1000);
            } else {
                // The popup may already have been dismissed elsewhere, so it is closed only if
                // still showing; the listener runs either way.
                if (isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }
    };

    public CountdownPopup(Context context) {
        super(context);
        numberView = new TextView(context);
        numberView.setTextColor(Color.WHITE);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 96);
        numberView.setGravity(Gravity.CENTER);
        numberView.setBackgroundColor(0x99000000);
        setContentView(numberView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        remaining = SECONDS;
        numberView.setText(String.valueOf(remaining));
        // Drops any tick left from an earlier show, so a second call does not run two countdowns
        // at once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }
}
