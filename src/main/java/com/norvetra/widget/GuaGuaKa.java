/*
 * Scratch-off card view: an opaque mask bitmap with centered tip text covers the view, and finger
 * strokes are collected into one path that is painted onto the mask in DST_OUT mode, clearing
 * pixels. Each finger lift starts a worker thread that counts fully transparent mask pixels. Once
 * more than half are cleared, it marks the card completed and requests a redraw. From then on the
 * mask is no longer drawn and the listener is told once, from onDraw. The mask is rebuilt on every
 * measure pass, so the tip text and color setters apply only from the next measure.
 */
package com.norvetra.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GuaGuaKa extends View {
    private Paint paint;
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    /**
     * Holds every stroke since construction and is never reset, so each onDraw re-applies the
     * whole scratch history to the mask.
     */
    private Path path;
    private String tipText = "开始中大奖";
    private Paint textPaint;
    private Rect textBounds = new Rect();
    @ColorInt
    private int maskColor = Color.parseColor("#ffd201");
    private int lastX;
    private int lastY;
    /**
     * 完成
     */
    private boolean completed;
    /**
     * Set before calling the listener so later redraws do not report completion again.
     */
    private boolean completeNotified;
    private CompleteListener completeListener;
    /**
     * Runs off the UI thread, which is why it signals with postInvalidate instead of invalidate.
     */
    private Runnable checkRunnable = new Runnable() {
        private int[] pixels;

        @Override
        public void run() {
            int w = getWidth();
            int h = getHeight();
            float wipeArea = 0;
            // w * h is multiplied as int before being widened to float.
            float totalArea = w * h;
            Bitmap bitmap = maskBitmap;
            pixels = new int[w * h];
            /**
             * 拿到所有像素信息
             */
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

            /**
             * 统计擦除的区域
             */
            for (int i = 0; i < w; i++) {
                for (int j = 0; j < h; j++) {
                    // Row-major index matching the stride w passed to getPixels; with w = 100,
                    // pixel (3, 2) is at 203.
                    int index = i + j * w;
                    // A pixel whose stroke coverage was fully opaque ends up with zero alpha under
                    // DST_OUT, and the whole int is then 0.
                    if (pixels[index] == 0) {
                        wipeArea++;
                    }
                }
            }


            /**
             * 计算擦除区域所占百分比
             */
            if (wipeArea > 0 && totalArea > 0) {
                // Truncated to an int, so on a 100x100 mask 5099 cleared pixels give 50 (not
                // enough) and 5100 give 51.
                int percent = (int) (wipeArea * 100 / totalArea);
                if (percent > 50) {
                    completed = true;
                    // The next onDraw takes the completed branch, which stops drawing the mask.
                    postInvalidate();
                }
            }
        }
    };

    public GuaGuaKa(Context context) {
        this(context, null);
    }

    public GuaGuaKa(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuaGuaKa(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaths();
    }

    private void initPaths() {
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        //获取遮罩Bitmap
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        setupPaints();
        //绘制遮罩图层
        maskCanvas.drawColor(maskColor);
        // Centers the text; for w = 600 and a text width of 200, x is 300 - 100 = 200, and the
        // baseline sits half the text height below the vertical middle.
        maskCanvas.drawText(tipText, w / 2 - textBounds.width() / 2, h / 2 + textBounds.height() / 2, textPaint);
    }

    private void setupPaints() {
        // Under DST_OUT only the paint's alpha matters; the opaque color clears the mask fully
        // where the stroke covers it.
        paint.setColor(0xFFFF0000);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Each stroke clears a 90 px wide band with rounded ends and joins.
        paint.setStrokeWidth(90);
        /**
         * 绘制文字
         */
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#f23030"));
        textPaint.setTextSize(45);
        // Measured after the text size is set, so onMeasure centers the text using its real 45 px
        // bounds.
        textPaint.getTextBounds(tipText, 0, tipText.length(), textBounds);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        if (!completed) {
            // The mask is updated before it is drawn, so the stroke from the latest touch event is
            // already visible.
            eraseMask();
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        } else {
            // The listener is called only once after completion.
            if (completeListener != null && !completeNotified) {
                completeNotified = true;
                completeListener.onComplete(true);
            }
        }
    }

    private void eraseMask() {
        //DST_OUT：擦除遮罩上与路径重叠的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        maskCanvas.drawPath(path, paint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // moveTo starts a new subpath, so a fresh touch is not joined to the previous
                // stroke.
                path.moveTo(lastX, lastY);
                break;

            case MotionEvent.ACTION_MOVE:
                int dx = Math.abs(x - lastX);
                int dy = Math.abs(y - lastY);
                // Moves of 3 px or less on both axes are skipped without updating lastX/lastY, so
                // small movements add up; from (10, 10), a move to (12, 14) has dy = 4 and is
                // drawn.
                if (dx > 3 || dy > 3) {
                    path.lineTo(x, y);
                    lastX = x;
                    lastY = y;
                }
                break;

            case MotionEvent.ACTION_UP:
                // A new thread is started on every lift, and each one scans the whole mask.
                new Thread(checkRunnable).start();
                break;
        }
        invalidate();
        // Returning true keeps MOVE and UP events coming after DOWN.
        return true;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setMaskColor(@ColorInt int maskColor) {
        this.maskColor = maskColor;
    }

    public void setOnCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface CompleteListener {
        /**
         * This view always passes true.
         */
        void onComplete(boolean complete);
    }
}
