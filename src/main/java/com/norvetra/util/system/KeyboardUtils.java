/*
 * Shows and hides the soft keyboard for a view through the InputMethodManager, and reports
 * keyboard open and close transitions for an activity by watching layout passes of its content
 * view. addKeyboardListener registers a SoftKeyboardStateListener on that view's ViewTreeObserver
 * and returns it. The caller must keep that object and pass it to removeKeyboardListener, because
 * removal matches by instance.
 */
package com.norvetra.util.system;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 *
 * KeyboardUtils
 * An utility to handle keyboard visibility state
 *
 */
public class KeyboardUtils {

    public static void showKeyboard(View view) {
        // Focus is forced before showSoftInput because the input method attaches to the focused
        // view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }

    public static void hideKeyboardAndUnfocus(View view) {
        // The view stays non-focusable until something makes it focusable again, as showKeyboard
        // does.
        view.setFocusable(false);

        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static ViewTreeObserver.OnGlobalLayoutListener addKeyboardListener(Activity activity, OnKeyboardStateListener listener) {
        final ViewGroup mainView = (ViewGroup) activity.findViewById(android.R.id.content);
        Display display =  activity.getWindowManager().getDefaultDisplay();
        int initialHeight = 0;
        // Display.getSize needs API 13; older releases fall back to getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            initialHeight = size.y;
        } else {
            initialHeight = display.getHeight();
        }
        SoftKeyboardStateListener keyboardStateListener = new SoftKeyboardStateListener(mainView, listener, initialHeight);
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardStateListener);
        return keyboardStateListener;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeKeyboardListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        final ViewGroup mainView = (ViewGroup) activity.findViewById(android.R.id.content);

        // removeOnGlobalLayoutListener exists from API 16; before that the same removal has the
        // older name removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mainView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            mainView.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }

    /**
     * Called only when the detected state flips, with true for opened and false for closed.
     */
    public interface OnKeyboardStateListener {
        void onKeyboardStateChanged(boolean open);
    }

    private static class SoftKeyboardStateListener
            implements ViewTreeObserver.OnGlobalLayoutListener {
        private View rootView;
        /**
         * Starts false, so the first report is an opening; this flag limits callbacks to state
         * changes rather than every layout pass.
         */
        private boolean keyboardShown;
        private OnKeyboardStateListener listener;
        private int initialHeight;

        SoftKeyboardStateListener(View view, OnKeyboardStateListener listener, int ih) {
            rootView = view;
            this.listener = listener;
            this.initialHeight = ih;
        }

        @Override
        public void onGlobalLayout() {
            //r will be populated with the coordinates of your view that area still visible.
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);

            // Height the visible frame loses against the full root view. For example, a root of
            // 1920 with a frame of 0..1100 gives 820, which exceeds 500 and reports open. A later
            // frame of 0..1850 gives 70, which reports closed. A difference of exactly 500 changes
            // nothing.
            int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
            Log.e("SoftKeyboardStateHelper","heightDiff:"+heightDiff);

            if (!keyboardShown && heightDiff > 500) {
                keyboardShown = true;
                listener.onKeyboardStateChanged(true);
            }
            else if (keyboardShown && heightDiff < 500) {
                keyboardShown = false;
                listener.onKeyboardStateChanged(false);
            }
        }

    }

}
