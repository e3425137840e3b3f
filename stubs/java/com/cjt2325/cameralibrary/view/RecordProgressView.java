/* Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry serves: the bar that shows the recorded clips against the maximum length. */
package com.cjt2325.cameralibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RecordProgressView extends View {

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Total time at the end of each finished clip. */
    private final List<Long> segmentEnds = new ArrayList<>();
    private long mCurrentTotalTime;
    private int maxDuration = 10000;
    private int minDuration;

    public RecordProgressView(Context context) {
        this(context, null);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.parseColor("#FFFE5F55"));
        markPaint.setColor(Color.WHITE);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        invalidate();
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
        invalidate();
    }

    /** time: the total recorded so far, finished clips included. */
    public void setProgress(long time) {
        mCurrentTotalTime = Math.max(0, Math.min(time, maxDuration));
        if (time == 0) {
            segmentEnds.clear();
        }
        invalidate();
    }

    /** The clip being recorded has ended. */
    public void endSegment() {
        if (segmentEnds.isEmpty() || segmentEnds.get(segmentEnds.size() - 1) < mCurrentTotalTime) {
            segmentEnds.add(mCurrentTotalTime);
        }
        invalidate();
    }

    /** Drops the last clip; the total goes back to the end of the clip before it. */
    public void deleteLastSegment() {
        if (!segmentEnds.isEmpty()) {
            segmentEnds.remove(segmentEnds.size() - 1);
        }
        mCurrentTotalTime = segmentEnds.isEmpty() ? 0 : segmentEnds.get(segmentEnds.size() - 1);
        invalidate();
    }

    public long getmCurrentTotalTime() {
        return mCurrentTotalTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maxDuration <= 0) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        canvas.drawRect(0, 0, width * mCurrentTotalTime / maxDuration, height, progressPaint);
        float gap = Math.max(2, height / 2);
        for (long end : segmentEnds) {
            float x = width * end / maxDuration;
            canvas.drawRect(x - gap / 2, 0, x + gap / 2, height, markPaint);
        }
        if (minDuration > 0 && mCurrentTotalTime < minDuration) {
            float x = width * minDuration / maxDuration;
            canvas.drawRect(x - 1, 0, x + 1, height, markPaint);
        }
    }
}
