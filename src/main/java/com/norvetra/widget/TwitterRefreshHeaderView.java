/*
 * Drives the text and progress spinner of a pull-down header for SwipeToLoadLayout. The text
 * switches between a pull prompt, a release prompt, a loading message and a completed message as
 * the layout reports drag offset and refresh state. The child views are looked up in
 * onFinishInflate, so every callback depends on inflation having supplied tvRefresh and
 * progressbar.
 */
package com.norvetra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.norvetra.lanviria.R;

public class TwitterRefreshHeaderView extends SwipeRefreshHeaderLayout {
    private ImageView iconImage;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView statusText;

    private Animation rotateUpAnimation, rotateDownAnimation;
    private boolean readyToRefresh = false;
    private int refreshHeight;

    public TwitterRefreshHeaderView(Context context) {
        this(context, null);
    }

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pull distance threshold in pixels, compared against offset in onMove(int, boolean,
        // boolean).
        refreshHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height_twitter);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both lookups must find their views before any state callback runs, since the callbacks
        // use them without null checks.
        statusText = (TextView) findViewById(R.id.tvRefresh);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void onRefresh() {
        // The spinner is shown only here; a move, completion or reset hides it again.
        progressBar.setVisibility(VISIBLE);
        statusText.setText("正在加载上一页");
    }

    @Override
    public void onPrepare() {
        Log.d("TwitterRefreshHeader", "onPrepare()");
    }

    @Override
    public void onMove(int offset, boolean isComplete, boolean automatic) {
        // When isComplete is true, the text, spinner and readyToRefresh flag are all left
        // untouched.
        if (!isComplete) {
            progressBar.setVisibility(GONE);
            // Example with refreshHeight 100: offset 120 shows the release prompt and sets
            // readyToRefresh, offset 80 restores the pull prompt and clears the flag, and offset
            // exactly 100 changes neither.
            if (offset > refreshHeight) {
                statusText.setText("释放加载");
                if (!readyToRefresh) {
                    readyToRefresh = true;
                }
            } else if (offset < refreshHeight) {
                if (readyToRefresh) {
                    readyToRefresh = false;
                }
                statusText.setText("↓  下拉加载上一页");
            }
        }
    }

    @Override
    public void onRelease() {
        Log.d("TwitterRefreshHeader", "onRelease()");
    }

    @Override
    public void onComplete() {
        // onComplete() and onReset() both clear the ready flag and hide progress; only onComplete() reports completion in
        // the text.
        readyToRefresh = false;
        progressBar.setVisibility(GONE);
        statusText.setText("加载完成");
    }

    @Override
    public void onReset() {
        readyToRefresh = false;
        progressBar.setVisibility(GONE);
    }
}
