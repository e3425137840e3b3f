/*
 * An ImageView that stretches its image to fill the view, then paints a white overlay on top with
 * a large circle cut out of it. The circle's center sits above the view, so the image shows
 * through down to a curved edge and the area below the curve stays white. onSizeChanged computes
 * the circle's radius and how far above the top its center lies, picking one of two formulas from
 * a boolean XML attribute. onDraw then builds the overlay bitmap from these values on every draw.
 */
package com.norvetra.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.norvetra.lanviria.R;

public class MaskedImageView extends AppCompatImageView {

    private static final int UNSET = -1;
    private static final ScaleType SCALE_TYPE = ScaleType.FIT_XY;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Read from attribute index 0 of the MaskedImageView styleable; it picks the radius formula in
     * onSizeChanged.
     */
    private final boolean flipped;
    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    private double radius;
    private double centerOffset;

    public MaskedImageView(Context context) {
        this(context, null);
    }


    public MaskedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaskedImageView);

        flipped = typedArray.getBoolean(0, false);

        typedArray.recycle();

        // Both are 0 at this point, before layout; the real size arrives through onSizeChanged.
        viewWidth = getWidth();
        viewHeight = getHeight();
        paint = new Paint();
        paint.setAntiAlias(true);

        setScaleType(SCALE_TYPE);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The curve's lowest point lies radius minus centerOffset below the top. With width 1080
        // and height 555, the flipped case gives radius 2160 and offset 1660.5, so the curve
        // reaches 499.5, 0.9 of the height. Otherwise radius is 3030.3 and offset is 2514.15,
        // which puts it at about 516, 0.93 of the height, whatever the width.
        if (flipped) {
            radius = viewWidth * 2;
            centerOffset = radius - viewHeight * 0.9;
        } else {
            radius = viewHeight * 5.46;
            centerOffset = viewHeight * 4.53;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        // Without an exact size, width is 1080, capped by any limit, and height is at most the
        // width, or 555 when unbounded. Example: AT_MOST 720 by AT_MOST 2000 measures 720 by 720.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(1080, widthSize);
        } else {
            width = 1080;
        }

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(width, heightSize);
        } else {
            height = 555;
        }
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new mask the size of the view is allocated on each draw and drawn over the image that
        // super.onDraw just painted.
        Bitmap mask = createMaskBitmap();
        canvas.drawBitmap(mask, 0, 0, null);
    }

    // White overlay with a large circle cut out above the view, leaving a curved edge
    private Bitmap createMaskBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(
                viewWidth, viewHeight, BITMAP_CONFIG
        );
        paint.setColor(0xFFFFFFFF);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
        paint.setColor(0xFF0000FF);
        // DST_OUT keeps the white only where the circle is not drawn; only the paint's alpha
        // counts, so the opaque blue clears the circle area to fully transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        canvas.drawCircle(viewWidth / 2, -(float) centerOffset, (float) radius, paint);
        // Cleared because the paint is a shared field and the next mask must start with a normal
        // white fill.
        paint.setXfermode(null);
        return bitmap;
    }

}
