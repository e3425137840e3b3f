/* Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry serves: the round button; a tap takes a picture, holding it records a clip. */
package com.cjt2325.cameralibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cjt2325.cameralibrary.listener.CaptureListener;

public class ShortVideoRecordButton extends View {

    /** A hold shorter than this is a tap. */
    private static final long LONG_PRESS_MS = 500;
    /** A clip shorter than this is too short to keep (the recorder needs that long). */
    private static final long MIN_CLIP_MS = 1500;
    private static final long TICK_MS = 50;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    private CaptureListener captureListener;
    private int duration = 10000;
    private int minDuration = 1500;
    /** Total of the clips recorded before the current one. */
    private long lastTotalTime;
    private long clipStart;
    private boolean pressed;
    private boolean recording;
    private float lastY;

    private final Runnable startRecording = new Runnable() {
        @Override
        public void run() {
            if (!pressed || lastTotalTime >= duration) {
                return;
            }
            recording = true;
            clipStart = SystemClock.elapsedRealtime();
            if (captureListener != null) {
                captureListener.recordStart();
            }
            postDelayed(tick, TICK_MS);
            invalidate();
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long total = lastTotalTime + (SystemClock.elapsedRealtime() - clipStart);
            if (total >= duration) {
                finishRecord();
                return;
            }
            if (captureListener != null) {
                captureListener.recordProgress(total);
            }
            invalidate();
            postDelayed(this, TICK_MS);
        }
    };

    public ShortVideoRecordButton(Context context) {
        this(context, null);
    }

    public ShortVideoRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        outerPaint.setColor(Color.parseColor("#EEDCDCDC"));
        innerPaint.setColor(Color.WHITE);
        progressPaint.setColor(Color.parseColor("#FFFE5F55"));
        progressPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCaptureLisenter(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setLastTotalTime(long lastTotalTime) {
        this.lastTotalTime = lastTotalTime;
        invalidate();
    }

    public boolean isRecording() {
        return recording;
    }

    /** Ends recording for good: the clip being recorded is kept and recordFinish is called. */
    public void finishRecord() {
        if (!recording) {
            return;
        }
        long total = stopClip();
        if (captureListener != null) {
            captureListener.recordFinish(total);
        }
    }

    /** Back to idle, dropping a recording in progress without a callback. */
    public void reset() {
        pressed = false;
        recording = false;
        removeCallbacks(startRecording);
        removeCallbacks(tick);
        invalidate();
    }

    private long stopClip() {
        recording = false;
        removeCallbacks(tick);
        long total = Math.min(duration, lastTotalTime + (SystemClock.elapsedRealtime() - clipStart));
        lastTotalTime = total;
        invalidate();
        return total;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() > 1) {
                    break;
                }
                pressed = true;
                lastY = event.getY();
                postDelayed(startRecording, LONG_PRESS_MS);
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording && captureListener != null) {
                    // Sliding up while recording zooms in, down zooms out.
                    captureListener.recordZoom(lastY - event.getY());
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                removeCallbacks(startRecording);
                if (recording) {
                    long clip = SystemClock.elapsedRealtime() - clipStart;
                    if (clip < MIN_CLIP_MS) {
                        recording = false;
                        removeCallbacks(tick);
                        invalidate();
                        if (captureListener != null) {
                            captureListener.recordShort(clip);
                        }
                    } else {
                        long total = stopClip();
                        if (captureListener != null) {
                            captureListener.recordEnd(total);
                        }
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && captureListener != null) {
                    captureListener.takePictures();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float stroke = radius / 8;
        canvas.drawCircle(cx, cy, recording ? radius : radius * 0.8f, outerPaint);
        canvas.drawCircle(cx, cy, recording ? radius * 0.5f : radius * 0.6f, innerPaint);
        long shown = recording ? lastTotalTime + (SystemClock.elapsedRealtime() - clipStart) : lastTotalTime;
        if (shown > 0 && duration > 0) {
            progressPaint.setStrokeWidth(stroke);
            arc.set(cx - radius + stroke / 2, cy - radius + stroke / 2, cx + radius - stroke / 2, cy + radius - stroke / 2);
            canvas.drawArc(arc, -90, 360f * Math.min(shown, duration) / duration, false, progressPaint);
        }
    }
}
