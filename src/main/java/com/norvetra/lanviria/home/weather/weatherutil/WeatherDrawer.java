/*
 * Base of the weather drawers. create picks a concrete drawer by type, setSize builds the sky
 * gradient once per size, and draw paints that sky at the transition alpha before the subclass
 * content. setSize must run before draw, or the sky rectangle has zero size and nothing shows.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Draws one kind of weather for DynamicWeatherView: the sky, a vertical gradient of getColors(),
 * faded in by the transition progress, then the drawer's own content (drawContent).
 */
public abstract class WeatherDrawer {

    public enum DrawerType {
        DEFAULT
    }

    /** Sky gradients, top colour first. */
    public static class Palette {
        public static final int[] DEFAULT_COLORS = {0xFF3D6FA8, 0xFF8DB7DE};
    }

    protected final Context context;
    protected final boolean isNight;
    protected int width;
    protected int height;
    private final Paint skyPaint = new Paint();

    public WeatherDrawer(Context context, boolean isNight) {
        this.context = context;
        this.isNight = isNight;
    }

    /**
     * Every type, DEFAULT included, yields a DefaultDrawer, since the default branch shares its
     * return.
     */
    public static WeatherDrawer create(Context context, DrawerType type) {
        switch (type) {
            case DEFAULT:
            default:
                return new DefaultDrawer(context);
        }
    }

    /**
     * Rebuilds the shader only when the size changes; a fresh drawer starts at 0 by 0, so a first
     * call with 0 by 0 leaves the paint without a shader. Only the first two getColors() entries
     * are used, top to bottom over the full height, so subclasses must return at least two.
     */
    public void setSize(int width, int height) {
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            int[] colors = getColors();
            skyPaint.setShader(new LinearGradient(0, 0, 0, height, colors[0], colors[1], Shader.TileMode.CLAMP));
        }
    }

    /** Returns true when the next frame must be drawn again. */
    public boolean draw(Canvas canvas, float progress) {
        // Progress is clamped to 0..1 before scaling: 0.5 gives round(127.5) = 128, and 1.5 gives
        // 255.
        skyPaint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, progress))));
        canvas.drawRect(0, 0, width, height, skyPaint);
        return drawContent(canvas, progress);
    }

    public abstract boolean drawContent(Canvas canvas, float progress);

    protected abstract int[] getColors();
}
