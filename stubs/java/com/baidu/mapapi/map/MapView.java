// Stand-in for the Baidu Map SDK's MapView (com.baidu.mapapi.map), which no registry serves: a plain view with no map tiles. It draws
// the markers and "my location" that its BaiduMap keeps, places the info window's view above its point, turns a tap into a marker or
// map click and a drag into a move of the centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Point zoomControlsPosition;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xE0));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing in this stub, unlike the SDK's MapView, which needs this call to manage the
     * map's lifecycle.
     */
    public void onResume() {
    }

    /**
     * Does nothing in this stub, unlike the SDK's MapView, which needs this call to manage the
     * map's lifecycle.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /**
     * The point is only stored here and no zoom controls are drawn, unlike the SDK's MapView,
     * which moves its zoom buttons there.
     */
    public void setZoomControlsPosition(Point position) {
        zoomControlsPosition = position;
    }

    void showInfoWindowView(View view) {
        if (view.getParent() != null) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getInfoWindow();
        if (window != null && window.view.getParent() == this) {
            PointF p = map.toScreen(window.position);
            int w = window.view.getMeasuredWidth();
            int h = window.view.getMeasuredHeight();
            int l = Math.round(p.x - w / 2f);
            int b = Math.round(p.y + window.yOffset);
            window.view.layout(l, b - h, l + w, b);
        }
        if (getWidth() > 0 && getHeight() > 0) {
            map.onLoaded();
        }
    }

    RectF markerBounds(Marker marker) {
        Bitmap icon = marker.icon.getBitmap(getContext());
        PointF p = map.toScreen(marker.position);
        float w = icon == null ? 0 : icon.getWidth();
        float h = icon == null ? 0 : icon.getHeight();
        float left = p.x - w * marker.anchorX;
        float top = p.y - h * marker.anchorY;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        java.util.List<Overlay> overlays = map.overlaysTopDown();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                Bitmap icon = marker.icon.getBitmap(getContext());
                if (icon != null) {
                    RectF r = markerBounds(marker);
                    canvas.drawBitmap(icon, r.left, r.top, null);
                }
            }
        }
        MyLocationData location = map.drawnLocation();
        if (location != null) {
            PointF p = map.toScreen(new LatLng(location.latitude, location.longitude));
            paint.setColor(Color.argb(0x40, 0x20, 0x80, 0xF0));
            canvas.drawCircle(p.x, p.y, location.accuracy * map.pixelsPerMetre(), paint);
            paint.setColor(Color.rgb(0x20, 0x80, 0xF0));
            canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    /**
     * Only a one-finger tap or drag is handled, so there is no pinch zoom here, unlike the SDK's
     * MapView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    map.panBy(event.getX() - lastX, event.getY() - lastY, true, false);
                } else if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY, false, false);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY, false, true);
                } else {
                    map.onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
