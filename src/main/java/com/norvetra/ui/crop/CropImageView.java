/*
 * Displays a bitmap fitted to the view and lets the user drag a crop window over it, then cuts
 * that window out of the bitmap. All geometry is in view pixels. resetCropRect maps the bitmap
 * bounds through the image matrix into imageRect and centres cropRect inside it. On ACTION_DOWN,
 * touch handling picks a corner or the interior, and each ACTION_MOVE then calls resize or move;
 * onDraw paints from the two rectangles. getCroppedImage maps cropRect back through the inverted
 * image matrix into bitmap pixels, and any change of bitmap, ratio setting or layout rebuilds the
 * window from scratch.
 */
package com.norvetra.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture whole, with a crop window over it that is dragged to move and resized by its
 * corners, kept inside the picture and, when fixed, at the set aspect ratio. Guidelines split the
 * window in thirds: 0 never, 1 while touched, 2 always. getCroppedImage cuts the window's part out
 * of the picture at full resolution.
 */
public class CropImageView extends ImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint();
    private final Paint dimPaint = new Paint();
    /**
     * The bitmap's bounds in view pixels, refreshed only by resetCropRect; move and resize clamp
     * the window to it.
     */
    private final RectF imageRect = new RectF();
    /**
     * The crop window in view pixels; it stays empty until resetCropRect first runs, which keeps
     * onDraw from drawing the overlay.
     */
    private final RectF cropRect = new RectF();
    /**
     * Half the side of the square hit area around each corner: 24dp, so 48px at density 2.
     */
    private final float touchRadius;
    /**
     * Smallest side length resize allows, 40dp.
     */
    private final float minSize;
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private int guidelines = 1;
    /** -1 none, 0..3 the corner held (top-left, top-right, bottom-right, bottom-left), 4 moving. */
    private int dragMode = -1;
    /**
     * Previous touch position, so each ACTION_MOVE moves the window by the step since the last
     * event rather than since the finger went down.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 40 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(0xaaffffff);
        guidePaint.setStrokeWidth(density);
        guidePaint.setColor(0x88ffffff);
        dimPaint.setColor(0xb0000000);
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        // Rebuilds the window, so any crop the user made is dropped.
        resetCropRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // Non-positive parts are ignored, which keeps the ratio divisions in resetCropRect and
        // resize away from a zero divisor.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            resetCropRect();
        }
    }

    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Stored before resetCropRect runs, because that method reads it; getCroppedImage also
        // cuts from this reference.
        this.bitmap = bm;
        super.setImageBitmap(bm);
        resetCropRect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a real size or position change rebuilds the window, so ordinary relayouts keep the
        // user's crop.
        if (changed) {
            resetCropRect();
        }
    }

    /** Puts the window at the largest size the picture allows, centred, with 10% margin. */
    private void resetCropRect() {
        // Before the first layout the view has no width; onLayout calls this again once it does.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // After mapping, imageRect is where the picture actually appears under the FIT_CENTER
        // matrix set in the constructor.
        getImageMatrix().mapRect(imageRect);
        float width = imageRect.width() * 0.9f;
        float height = imageRect.height() * 0.9f;
        // Example: a picture shown at 1000x500 gives 900x450; with ratio 1, 900/450 is above 1, so
        // width becomes 450 and the window is 450x450, centred on the picture.
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        cropRect.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        // Four dim strips around the window: the top and bottom ones span the full picture width,
        // the side ones only the window's height, so they never overlap and the dim stays even.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, dimPaint);
        // In mode 1 the guidelines show only while dragMode marks a held corner or a move, which
        // is why both touch down and touch up invalidate.
        if (guidelines == 2 || (guidelines == 1 && dragMode != -1)) {
            float thirdWidth = cropRect.width() / 3;
            float thirdHeight = cropRect.height() / 3;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(cropRect.left + thirdWidth * i, cropRect.top, cropRect.left + thirdWidth * i, cropRect.bottom, guidePaint);
                canvas.drawLine(cropRect.left, cropRect.top + thirdHeight * i, cropRect.right, cropRect.top + thirdHeight * i, guidePaint);
            }
        }
        // Border drawn last so it lies over the dim and the guidelines.
        canvas.drawRect(cropRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no bitmap the view takes no touches.
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the interior, so a touch near a corner resizes even
                // when it is also inside the window.
                dragMode = cornerAt(x, y);
                if (dragMode == -1 && cropRect.contains(x, y)) {
                    dragMode = 4;
                }
                lastX = x;
                lastY = y;
                invalidate();
                // Returning false for a touch outside both means the rest of that gesture is not
                // delivered here.
                return dragMode != -1;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 4) {
                    move(x - lastX, y - lastY);
                } else if (dragMode != -1) {
                    resize(dragMode, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = -1;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private int cornerAt(float x, float y) {
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        // Each corner owns a square of side 2*touchRadius; when the window is small enough for the
        // squares to overlap, the first match in order 0 to 3 wins.
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) <= touchRadius && Math.abs(y - corners[i][1]) <= touchRadius) {
                return i;
            }
        }
        return -1;
    }

    private void move(float dx, float dy) {
        // The step is clamped so the window stops flush with the picture edge and keeps its size:
        // with 10px of room on the left, a drag of dx -25 becomes -10.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    /** Moves the held corner to (x, y), the opposite corner staying put. */
    private void resize(int corner, float x, float y) {
        // Corners 0 and 3 are on the left, so the anchor is the right edge and width grows
        // leftwards (signX -1); corners 0 and 1 are on top, so the anchor is the bottom edge.
        float anchorX = corner == 0 || corner == 3 ? cropRect.right : cropRect.left;
        float anchorY = corner == 0 || corner == 1 ? cropRect.bottom : cropRect.top;
        float signX = corner == 0 || corner == 3 ? -1 : 1;
        float signY = corner == 0 || corner == 1 ? -1 : 1;
        // The room from the anchor to the picture edge on the dragged side caps each side.
        float maxWidth = signX < 0 ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxHeight = signY < 0 ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        // The finger distance is capped by that room and then raised to minSize; the later min
        // calls cap it again in case minSize exceeds the room.
        float width = Math.max(minSize, Math.min(Math.abs(x - anchorX), maxWidth));
        float height = Math.max(minSize, Math.min(Math.abs(y - anchorY), maxHeight));
        // With a fixed ratio, height follows width, and if that overflows the room, height is
        // capped and width is recomputed. Example: ratio 2 and width 300 give height 150; with
        // only 100 of room, height becomes 100 and width 200.
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            height = width / ratio;
            if (height > maxHeight) {
                height = maxHeight;
                width = height * ratio;
            }
        }
        width = Math.min(width, maxWidth);
        height = Math.min(height, maxHeight);
        float otherX = anchorX + signX * width;
        float otherY = anchorY + signY * height;
        // Min and max put the anchor and the moved corner back into left, top, right, bottom
        // order, whichever corner was held.
        cropRect.set(Math.min(anchorX, otherX), Math.min(anchorY, otherY), Math.max(anchorX, otherX), Math.max(anchorY, otherY));
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The inverse matrix takes view pixels back to bitmap pixels: for a picture shown at half
        // size, a 100px wide window becomes a 200px wide source region.
        getImageMatrix().invert(inverse);
        RectF source = new RectF(cropRect);
        inverse.mapRect(source);
        // Rounding and clamping keep the region inside the bitmap, which Bitmap.createBitmap
        // requires.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(source.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(source.height()));
        // If nothing is left after clamping, the whole bitmap is returned instead of a cut.
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
