/*
 * Draws water inside a circle or the whole rectangle: onDraw clips the canvas to the shape, then
 * fills the behind wave and then the front wave from the current level and shift. The level and
 * shift are set from outside, and WaveHelper sets both on every animation frame; each setter
 * invalidates so the next frame redraws.
 */
package com.norvetra.ui.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A shape filled with water up to a level (0 empty, 1 full) whose surface is two sine waves, the
 * behind wave half a wavelength from the front one. WaveHelper moves the level and the waves.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE, SQUARE
    }

    /**
     * How far the surface rises and falls around the level, as a part of the view height: 10 px
     * for a 200 px view.
     */
    private static final float AMPLITUDE_RATIO = 0.05f;

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path clip = new Path();
    private ShapeType shapeType = ShapeType.SQUARE;
    private float waterLevelRatio = 0.5f;
    private float waveShiftRatio;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frontPaint.setColor(0x3c5ab4ff);
        behindPaint.setColor(0x285ab4ff);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        // Clamped to 0..1, so 1.3 draws a full view and -0.2 an empty one.
        this.waterLevelRatio = Math.max(0f, Math.min(1f, waterLevelRatio));
        invalidate();
    }

    void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        canvas.save();
        clip.reset();
        if (shapeType == ShapeType.CIRCLE) {
            // The circle uses the smaller side, so a 300 by 200 view shows a 200 px circle in its
            // centre and paints nothing outside it.
            clip.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            clip.addRect(0, 0, width, height, Path.Direction.CW);
        }
        canvas.clipPath(clip);
        // Adding 0.5 offsets the behind wave by half a wavelength, so its crests sit under the
        // front wave's troughs.
        drawWave(canvas, behindPaint, waveShiftRatio + 0.5f);
        drawWave(canvas, frontPaint, waveShiftRatio);
        canvas.restore();
    }

    private void drawWave(Canvas canvas, Paint paint, float shift) {
        int width = getWidth();
        int height = getHeight();
        // y grows downward, so ratio 0.75 on a 200 px view puts the level at y 50.
        float level = height * (1f - waterLevelRatio);
        float amplitude = height * AMPLITUDE_RATIO;
        path.reset();
        path.moveTo(0, height);
        // Samples every 2 px, and one wavelength spans the width because x / width runs from 0 to
        // 1; the path starts and ends at the bottom corners, so closing it fills everything under
        // the surface.
        for (int x = 0; x <= width; x += 2) {
            double angle = 2 * Math.PI * ((double) x / width + shift);
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
