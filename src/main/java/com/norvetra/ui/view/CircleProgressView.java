/*
 * Draws a progress ring inside a square fitted to the view's shorter side. A thin light-gray
 * 320-degree arc forms the track, and a thicker yellow arc over it sweeps progress/maxProgress of
 * those 320 degrees. setProgress redraws through invalidate on the UI thread, and
 * setProgressNotInUiThread through postInvalidate from other threads.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvetra.util.common.CommonUtils;

public class CircleProgressView extends View {

    private final Context context;
    private static final String TAG = "CircleProgressBar";
    private final Paint paint;
    private final RectF rect;
    private int maxProgress = 100;
    /**
     * The default of 1 out of 100 draws a 3.2-degree sliver before any progress is set.
     */
    private int progress=1;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rect = new RectF();
        paint = new Paint();
    }
    @Override 
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int with = getWidth();
        int height=getHeight();
        // A 120x80 px view draws in an 80x80 square anchored at the top-left.
        if (with != height) {
            with = Math.min(with, height);
            height = with;
        }

        int arcWidth = CommonUtils.dip2px(context,1.0F);
        int arcWidthMargin = CommonUtils.dip2px(context,4.0F);
        int arcProgressWidth = CommonUtils.dip2px(context,3.0F);
        paint.setAntiAlias(true);  //消除锯齿
        paint.setColor(Color.rgb(233,233,233)); //设置画笔颜色
        canvas.drawColor(Color.TRANSPARENT);  //设置背景颜色(透明)
        paint.setStrokeWidth(arcWidth); //设置圆弧的宽度
        paint.setStyle(Paint.Style.STROKE);  //设置空心
        // The rect is inset by half the 4 dp margin; e.g. if dip2px gives 8 px, an 80 px square
        // gets a rect from 4 to 76.
        rect.left = arcWidthMargin/2; //左上角x
        rect.top = arcWidthMargin/2; //左上角y
        rect.right = with-arcWidthMargin/2; //右下角x
        rect.bottom =height-arcWidthMargin/2 ; //右下角y

        // Angles run clockwise from 3 o'clock, so starting at -250 and sweeping 320 leaves a
        // 40-degree gap centred at the bottom.
        canvas.drawArc(rect, -250, 320, false, paint);  //画出圆弧

        paint.setColor(Color.rgb(226,194,12));
        paint.setStrokeWidth(arcProgressWidth);
        // progress is cast to float before dividing; e.g. 25 of 100 sweeps 80 degrees from the
        // same start as the track.
        canvas.drawArc(rect, -250, 320*((float)progress/maxProgress), false, paint);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Takes effect only at the next draw, since no invalidate is called here.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressNotInUiThread(int progress){
        this.progress = progress;
        this.postInvalidate();
    }
}
