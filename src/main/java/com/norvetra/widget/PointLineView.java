/*
 * Draws a horizontal row of four filled grey dots joined by three equal line segments, all centred
 * at y = radius. The constructor sets the paint and an initial gap, so onMeasure can use the gap
 * as the wrapped height. onSizeChanged then derives the radius, gap and segment length from the
 * new width. onDraw places each shape from those fields plus the left padding. The radius is 4dp
 * and the gap 8dp, so each dot spans exactly one gap.
 */
package com.norvetra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.norvetra.lanviria.R;
import com.norvetra.util.common.CommonUtils;

/**
 * Des：流程点线View
 */
public class PointLineView extends View {

    private Context context;
    public PointLineView(Context context) {
        this(context, null);
    }

    public PointLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.material_grey));
        paint.setStrokeWidth(CommonUtils.dp2px(context, 2));
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        // Set here because onMeasure runs before onSizeChanged and needs the gap as the wrapped
        // height.
        gap = CommonUtils.dp2px(context, 8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);// 宽度模式
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);// 宽度参考值

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);// 高度模式
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);// 高度参考值

        // The wrapped height is gap, which is twice radius, so one dot fits. Gap is set in the
        // constructor; a wrapped width takes the available size. If neither mode is AT_MOST, the
        // size from super stays.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {// wrap_content
            setMeasuredDimension(widthSpecSize, gap);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {// 宽度为wrap_content
            setMeasuredDimension(widthSpecSize, heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {// 高度为wrap_content
            setMeasuredDimension(widthSpecSize,gap);
        }

    }


    private Paint paint;
    /**
     * Zero until onSizeChanged sets it to 4dp.
     */
    private int radius;// 点的半径
    private int gap;// 间隔

    private int width;
    /**
     * Negative when the width is less than four gaps plus the horizontal padding.
     */
    private int lineWidth;// 线条的长度

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        gap = CommonUtils.dp2px(context, 8);
        radius = CommonUtils.dp2px(context, 4);
        // Four gaps are reserved, one per dot, and the rest is split into three lines; integer
        // division drops the remainder. Example with width 360, gap 24 and no padding: (360 - 96)
        // / 3 = 88.
        lineWidth = (width - gap * 4 - getPaddingLeft() - getPaddingRight()) / 3;

        Log.e("PointLineView", "mWidth:" + width + ", mHeigth:" + gap + ", mRadius:" + radius + ", mLineWidth:" + lineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int radius = this.radius;// 点的半径
        int gap = this.gap;// 间隔

        // Each dot centre shifts right by lineWidth + gap. With radius 12, gap 24 and lineWidth
        // 88, the dots sit at 12, 124, 236 and 348, and the lines run 24–112, 136–224 and 248–336.
        // The last dot's right edge lands at 360, the full width.
        canvas.drawCircle( radius + getPaddingLeft(), radius, radius, paint);// 第一个点
        canvas.drawLine(gap * (0 + 1) + getPaddingLeft(), radius, gap * (0 + 1) + lineWidth + getPaddingLeft(), radius, paint);// 第一条线
        canvas.drawCircle(lineWidth + radius + gap * (0 + 1) + getPaddingLeft(), radius, radius, paint);// 第二个点
        canvas.drawLine(gap * (0 + 2) + lineWidth + getPaddingLeft(), radius, gap * (0 + 2) + lineWidth * 2 + getPaddingLeft(), radius, paint);// 第二条线
        canvas.drawCircle(lineWidth * 2 + radius + gap * (0 + 2) + getPaddingLeft(), radius, radius, paint);// 第三个点
        canvas.drawLine(gap * (0 + 3) + lineWidth * 2 + getPaddingLeft(), radius, gap * (0 + 3) + lineWidth * 3 + getPaddingLeft(), radius, paint);// 第三条线
        canvas.drawCircle(lineWidth * 3 + radius + gap * (0 + 3) + getPaddingLeft(), radius, radius, paint);// 第四个点
    }
}
