/* Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry serves: the square drawn where the camera focuses. */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cjt2325.cameralibrary.util.DisplayUtil;

public class FoucsView extends View {
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FoucsView(Context context) {
        this(context, null);
    }

    public FoucsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = DisplayUtil.getScreenWidth(context) / 3;
        paint.setColor(Color.parseColor("#EE16AE16"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
        float centre = getWidth() / 2f;
        float tick = getWidth() / 8f;
        canvas.drawLine(centre, inset, centre, tick, paint);
        canvas.drawLine(centre, getHeight() - tick, centre, getHeight() - inset, paint);
        canvas.drawLine(inset, getHeight() / 2f, tick, getHeight() / 2f, paint);
        canvas.drawLine(getWidth() - tick, getHeight() / 2f, getWidth() - inset, getHeight() / 2f, paint);
    }
}
