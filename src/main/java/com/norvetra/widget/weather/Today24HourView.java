/*
 * Draws a horizontally scrolling hourly chart in one of two modes: weather (temperature curve,
 * wind-level bands, icons, time labels) or tide (height curve and times). setWeatherData works out
 * every column's layout once and writes it back onto the data beans: temperature points, wind box
 * rects and tide points. The draw methods then only read these values. The view reports a fixed
 * width of itemCount * itemWidth, so a scrolling parent is expected to host it. The host calls
 * setScrollPosition to pick the selected column, which moves a value bubble along the curve.
 * setWeatherData must run before the mode switches, startPhaseAnimation or any scroll update,
 * because these read the stored points.
 */
package com.norvetra.widget.weather;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.WeatherTideMode;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class Today24HourView extends View {

    private static final int UNUSED_ZERO_A = 0;
    private static final int UNUSED_ZERO_B = 0;
    /**
     * Column count used for the initial width before any data arrives; setWeatherData replaces it
     * with the list size.
     */
    private static final int DEFAULT_HOUR_COUNT = 25;

    /**
     * Width of one column in px, replaced by 50dp in the constructor. Every column's x is its
     * index times this value.
     */
    private int itemWidth = 200;
    /**
     * Alpha in the 0–255 range given to humidityPaint.
     */
    private int fillAlpha = 80;
    private Paint basePaint;
    private int maxTemp;
    private int minTemp;
    private double maxGlide;
    private double minGlide;

    private int viewWidth, viewHeight;
    /**
     * Height of the time-label strip at the bottom. It holds 60 until initDimensions sets it to
     * 10dp.
     */
    private int bottomMargin = 60;
    private int scrollRange = 0;
    private int scrollOffset = 0;
    /**
     * Column under the scroll bar, which gets the value bubble instead of a plain label.
     */
    private int selectedIndex = 0;
    /**
     * Each bean also stores layout written by this view: the wind box rect, the temperature point
     * and the running left edge of its wind band.
     */
    private List<WeatherTideMode.WeatherDataBean.HourlysBean> hourlys = new ArrayList<>();
    /**
     * Number of columns drawn. It follows hourlys in weather mode and tideInfos in tide mode.
     */
    private int itemCount = DEFAULT_HOUR_COUNT;
    private Paint humidityPaint;
    private Paint linePaint;
    private Paint dotPaint;
    /**
     * chartTop and chartBottom are read only by computeMidPoint.
     */
    private int chartTop;
    private int chartBottom;
    private TextPaint textPaint;
    private boolean weatherMode = true;
    private List<WeatherTideMode.WeatherDataBean.TidesBean.InfoBean> tideInfos;
    private boolean unusedFlag;
    /**
     * Compared with each tide entry's parsed getDrawing() value to find the high and low entries.
     */
    private int highTideDrawing;
    private int lowTideDrawing;
    /**
     * These four flags let only one dot and one label be drawn for the maximum and for the
     * minimum, even when several columns share the extreme value.
     */
    private boolean maxTempDotDrawn;
    private boolean minTempDotDrawn;
    private boolean maxTempLabelDrawn;
    private boolean minTempLabelDrawn;
    private boolean unusedFlagEnabled = true;
    private DashPathEffect dashEffect;
    private Path curvePath;
    private PathMeasure pathMeasure;
    /**
     * Length of curvePath. setPhase uses it as the dash and gap size, so one dash covers the whole
     * curve.
     */
    private float pathLength;
    private boolean pendingFlag = true;
    /**
     * One drawable is shared by every wind band. Its alpha and bounds are set just before each
     * band is drawn.
     */
    private Drawable windBackground;
    private boolean isAnimating;
    /**
     * Height of the wind-band row. It is replaced by 16dp in initDimensions.
     */
    private int boxPadding = 70;
    private int smallGap = 20;
    private Paint fillPaint;
    private Paint unusedPaint;

    public Today24HourView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Today24HourView(Context context) {
        this(context, null);
    }

    public Today24HourView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
    }

    private void initDimensions() {
        itemWidth = dpToPx(50);
        // Before data arrives the width covers 25 columns: at 50dp each, that is 1250dp.
        viewWidth = UNUSED_ZERO_A + UNUSED_ZERO_B + itemCount * itemWidth;
        viewHeight = dpToPx(215);
        // These two run while bottomMargin still holds 60 px, before it becomes 10dp. At 3x
        // density viewHeight is 645, so chartTop = 585 / 4 = 146 and chartBottom = 1170 / 3 = 390.
        chartTop = ((viewHeight - bottomMargin) / 4);
        chartBottom = (viewHeight - bottomMargin) * 2 / 3;
        bottomMargin = dpToPx(10);
        boxPadding = dpToPx(16);
        smallGap = dpToPx(5);
        // Loaded once and reused for every wind band in drawWindLevel.
        windBackground = ContextCompat.getDrawable(getContext(), R.drawable.shape_windy_bg);
        initPaints();
    }

    private void initPaints() {
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setTextSize(8);
        dotPaint.setDither(true);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5);
        linePaint.setDither(true);
        curvePath = new Path();
        pathMeasure = new PathMeasure();
        // Dashes and gaps of 3dp each, with phase 1.
        dashEffect = new DashPathEffect(new float[]{CommonUtils.dp2px(getContext(), 3),
                CommonUtils.dp2px(getContext(), 3)}, 1);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setDither(true);
        fillPaint.setStrokeWidth(dpToPx(3));
        fillPaint.setColor(Color.BLUE);
        humidityPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        humidityPaint.setTextSize(1);
        humidityPaint.setDither(true);
        humidityPaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_humidity));
        humidityPaint.setAlpha(fillAlpha);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(CommonUtils.sp2px(getContext(), 12));
        textPaint.setColor(Color.WHITE);
        textPaint.setDither(true);
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setWeatherData(List<WeatherTideMode.WeatherDataBean.HourlysBean> hourlys, WeatherTideMode.WeatherDataBean.TidesBean tides, String maxTmp, String minTmp, double maxGlide, double minGlide, int highTideDrawing, int lowTideDrawing) {
        // hourlys must not be null, because its size is read at once. An empty list stops after
        // the width update, and no points are stored.
        this.hourlys = hourlys;
        itemCount = hourlys.size();
        // Keeps the integer before the degree sign, so "23℃" gives 23 and "-3℃" gives -3. Any
        // other text in front makes parseInt throw NumberFormatException.
        maxTemp = Integer.parseInt(maxTmp.split("℃")[0]);
        minTemp = Integer.parseInt(minTmp.split("℃")[0]);
        this.maxGlide = maxGlide;
        this.minGlide = minGlide;
        this.highTideDrawing = highTideDrawing;
        this.lowTideDrawing = lowTideDrawing;
        // Example: 24 hours at 150 px per column gives a width of 3600.
        viewWidth = UNUSED_ZERO_A + UNUSED_ZERO_B + itemCount * itemWidth;

        if (this.hourlys == null || this.hourlys.size() == 0) {
            return;
        }
        for (int i = 0; i < hourlys.size(); i++) {
            WeatherTideMode.WeatherDataBean.HourlysBean hourlysBeanTemp = this.hourlys.get(i);
            hourlysBeanTemp.setTime(hourlysBeanTemp.getTime());
            int left = UNUSED_ZERO_A + i * itemWidth;
            // Subtracting 1 keeps neighbouring boxes from sharing a pixel column. With 150 px
            // columns, column 1 spans x 150 to 299.
            int right = left + itemWidth - 1;
            // The wind row sits two margins and two paddings above the bottom and is one padding
            // tall. At 3x density that is 645 - 60 - 96 = 489, down to 537.
            int top = viewHeight - bottomMargin * 2 - boxPadding * 2;
            int bottom = top + boxPadding;
            Rect boxRect = new Rect(left, top, right, bottom);
            // The point's x is the column's left edge, not its centre, so the curve joins the left
            // edges.
            Point tempPoint = computeTempPoint(left, Integer.parseInt(hourlysBeanTemp.getTmp().split("℃")[0]));//左上角横坐标，温度
            hourlysBeanTemp.setWindyBoxRect(boxRect);
            hourlysBeanTemp.setTempPoint(tempPoint);
        }

        // When tides is not null, its info list must not be null either.
        if (tides != null && tides.getInfo().size() != 0) {
            tideInfos = tides.getInfo();
            for (int i = 0; i < tideInfos.size(); i++) {
                WeatherTideMode.WeatherDataBean.TidesBean.InfoBean infoBeanTemp = tideInfos.get(i);
                // Keeps the number before the unit suffix and parses it as a double. The point is
                // then placed with the glide scale.
                Point point = computeGlidePoint(UNUSED_ZERO_A + i * itemWidth, Double.parseDouble(infoBeanTemp.getGlide().split("米")[0]));
                infoBeanTemp.setPoint(point);
                infoBeanTemp.setRectLeft(UNUSED_ZERO_A + i * itemWidth);
            }
        }
        // If tide mode is already active, the column count and width follow the tide list instead
        // of the hourly list.
        if (!weatherMode && tideInfos != null) {
            itemCount = tideInfos.size();
            viewWidth = UNUSED_ZERO_A + UNUSED_ZERO_B + itemCount * itemWidth;
        }
        Log.e("Today24HourView", "maxTemp:" + maxTemp + ", minTemp:" + minTemp);
        Log.e("Today24HourView", "maxGlide:" + maxGlide + ", minGlide:" + minGlide);
        invalidate();
    }

    /**
     * 启动动画
     */
    public void startPhaseAnimation() {
        // Builds one path through every temperature point with the same bends and tail as
        // drawTempCurve, and measures its length. It then runs "phase" from 0 to 1 over 3 s.
        // ObjectAnimator finds setPhase by that property name. hourlys must hold at least one item
        // because get(0) is read first.
        isAnimating = true;
        curvePath.reset();
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(dpToPx(4));
        curvePath.moveTo(hourlys.get(0).getTempPoint().x, hourlys.get(0).getTempPoint().y);
        for (int i = UNUSED_ZERO_A; i < itemCount; i++) {
            Point endPoint = hourlys.get(i).getTempPoint();
            if (i != 0) {
                Point startPoint = hourlys.get(i - 1).getTempPoint();
                // The control point sits 7 px off the chord midpoint. On even indices it is below,
                // bending that segment down, and on odd indices above, so the curve waves.
                if (i % 2 == 0) {
                    curvePath.quadTo((startPoint.x + endPoint.x) / 2, ((startPoint.y + endPoint.y) / 2) + 7, endPoint.x, endPoint.y);
                } else {
                    curvePath.quadTo((startPoint.x + endPoint.x) / 2, ((startPoint.y + endPoint.y) / 2) - 7, endPoint.x, endPoint.y);
                }
            }
            if (i == itemCount - 1) {
                Point controlPoint;
                // The tail ends one column past the last point at the same height. The last point
                // is at (n-1)*itemWidth, so the tail reaches n*itemWidth, the right edge of the
                // view.
                controlPoint = new Point(endPoint.x + itemWidth, endPoint.y);
                curvePath.quadTo((controlPoint.x + endPoint.x) / 2, ((controlPoint.y + endPoint.y) / 2) - 7, controlPoint.x, controlPoint.y);
            }
        }
        pathMeasure.setPath(curvePath, false);
        pathLength = pathMeasure.getLength();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "phase", 0.0F, 1.0F);
        objectAnimator.setDuration(3000);
        objectAnimator.start();
    }

    /**
     * 天气模式
     */
    public void switchToWeather() {
        // requestLayout is needed because the width changes with the mode. onMeasure then reports
        // the new viewWidth.
        weatherMode = true;
        itemCount = hourlys.size();
        viewWidth = UNUSED_ZERO_A + UNUSED_ZERO_B + itemCount * itemWidth;
        Log.e("Today24HourView", "switchWeather...width:" + viewWidth);
        resetFlags();
        requestLayout();
    }

    //潮汐模式
    public void switchToTide() {
        // Tide mode uses the tide entry count as its column count, or zero when no tides were
        // supplied.
        weatherMode = false;
        // tideInfos is only set when setWeatherData received non-empty tides, so it may be null.
        itemCount = tideInfos == null ? 0 : tideInfos.size();
        viewWidth = UNUSED_ZERO_A + UNUSED_ZERO_B + itemCount * itemWidth;
        Log.e("Today24HourView", "switchTide...width:" + viewWidth);
        resetFlags();
        requestLayout();
    }

    public boolean isWeatherMode() {
        return weatherMode;
    }


    /**
     * Maps a temperature onto the range from chartBottom (at minTemp) to chartTop (at maxTemp) and
     * puts x at the column centre. Example: the range 20–30 with temp 25 gives 390 - 244 * 0.5 =
     * 268.
     */
    private Point computeMidPoint(int left, int right, int temp) {
        double top = chartTop;
        double bottom = chartBottom;
        int medianX = (left + right) / 2;//提取中间值
        int medianY;

        double height = bottom - (bottom - top) * ((temp - minTemp) * 1.0 / (maxTemp - minTemp));

        medianY = (int) height;
        return new Point(medianX, medianY);
    }

    //温度曲线
    private Point computeTempPoint(int left, int temp) {
        // minHeight is the top y, used for maxTemp, and maxHeight is the bottom y, used for
        // minTemp. At 3x density: minHeight = 615/6 + 30 = 132, maxHeight = 615/2 - 60 = 247. In
        // the range 20–30, 25 maps to 247 - 0.5 * 115 = 189. If maxTemp equals minTemp, the double
        // division gives NaN and y becomes 0.
        double minHeight = (viewHeight - bottomMargin) / 6 + CommonUtils.dp2px(getContext(), 10);
        double maxHeight = (viewHeight - bottomMargin) / 2 - 60;
        double height = maxHeight - (temp - minTemp) * 1.0 / (maxTemp - minTemp) * (maxHeight - minHeight);
        // These checks only log the extreme heights.
        if (temp == maxTemp) {
            Log.e("Today24HourView", "maxHeight:" + maxHeight);
        }
        if (temp == minTemp) {
            Log.e("Today24HourView", "minHeight:" + minHeight);
        }
        return new Point(left, (int) height);
    }

    private Point computeGlidePoint(int left, double glide) {
        // Uses the same vertical mapping as computeTempPoint, scaled by minGlide and maxGlide, so
        // higher tides sit higher on screen.
        double minHeight = (viewHeight - bottomMargin) / 6 + CommonUtils.dp2px(getContext(), 10);
        double maxHeight = (viewHeight - bottomMargin) / 2 - 60;
        double height = maxHeight - (glide - minGlide) / (maxGlide - minGlide) * (maxHeight - minHeight);
        if (glide == maxGlide) {
            Log.e("Today24HourView", "maxHeight:" + maxHeight);
        }
        if (glide == minGlide) {
            Log.e("Today24HourView", "minHeight:" + minHeight);
        }
        return new Point(left, (int) height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are overridden: the size is always viewWidth by viewHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e("Today24HourView", "onMeasure()");
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clearing the flags first lets each frame draw its max and min dot and label again.
        resetFlags();
        drawBaseLine(canvas);
        if (weatherMode) {
            if (hourlys == null || hourlys.size() == 0) {
                return;
            }
            // The first pass draws each column's icon, wind band, curve segment, split line, time
            // label and, for the selected column, the bubble.
            for (int i = UNUSED_ZERO_A; i < itemCount; i++) {
                Rect bound = hourlys.get(i).getWindyBoxRect();
                drawWindIcon(canvas, bound, i);
                drawWindLevel(canvas, bound, i);
                drawTempCurve(canvas, i);
                drawSplitLine(canvas, i);
                drawTimeLabel(canvas, i);
                drawTempBar(canvas, i);
            }
            // Dots and labels are drawn in a second pass, so they sit on top of the curves and
            // bubbles of all columns.
            for (int i = UNUSED_ZERO_A; i < itemCount; i++) {
                drawTempLabels(canvas, i);
            }
        } else {
            if (tideInfos == null || tideInfos.size() == 0) {
                return;
            }
            // Tide mode draws no icons or wind bands: only split lines, curve segments, times and
            // the bubble.
            for (int i = UNUSED_ZERO_A; i < itemCount; i++) {
                drawSplitLine(canvas, i);
                drawTideCurve(canvas, i);
                drawTideTimeLabel(canvas, i);
                drawTideBar(canvas, i);
            }
            for (int i = UNUSED_ZERO_A; i < itemCount; i++) {
                drawTideLabels(canvas, i);
            }
        }
    }

    private void drawBaseLine(Canvas canvas) {
        // The line sits at two thirds of the height. Split lines and the weather icons are placed
        // against this same y.
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(dpToPx(1));
        canvas.drawLine(UNUSED_ZERO_A, viewHeight * 2 / 3, UNUSED_ZERO_A + viewWidth, viewHeight * 2 / 3, linePaint);
    }

    public void setPhase(float phase) {
        // Called by the animator. The dash offset is pathLength * (1 - phase), so at phase 0 only
        // the gap shows and at phase 1 the whole curve is drawn. The effect stays on linePaint, so
        // it also applies to every later stroke made with linePaint.
        Log.d("pathview", "setPhase called with:" + phase);
        linePaint.setPathEffect(createDashEffect(pathLength, phase, 0.0f));
        invalidate();
    }

    private static PathEffect createDashEffect(float pathLength, float phase, float offset) {
        // Dash and gap are each as long as the path. Moving the offset therefore reveals the curve
        // from its start.
        return new DashPathEffect(new float[]{pathLength, pathLength},
                pathLength - (phase * pathLength));
    }

    private void drawWindIcon(Canvas canvas, Rect bound, int index) {
        // The icon sits from 35dp to 10dp above the base line, inset 10dp on the left and 15dp on
        // the right. An icon string with no drawable is skipped.
        String hourlyIcon = hourlys.get(index).getIcon();
        Drawable hourlyDrawable = CommonUtils.getIconDrawable(getContext(), hourlyIcon);
        if (hourlyDrawable != null) {
            hourlyDrawable.setBounds(bound.left + dpToPx(10), viewHeight * 2 / 3 - dpToPx(35), bound.right - dpToPx(15), viewHeight * 2 / 3 - dpToPx(10));
            hourlyDrawable.draw(canvas);
        }
    }

    //控制点
    private void drawTempCurve(Canvas canvas, int index) {
        // Each call draws only the segment from the previous column's point to this one, in a new
        // Path, with the same alternating bend as startPhaseAnimation. The last column also draws
        // the flat tail to the right edge.
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(dpToPx(2));
        Point drawingPoint = hourlys.get(index).getTempPoint();
        if (index != UNUSED_ZERO_A) {
            Point prePoint = this.hourlys.get(index - 1).getTempPoint();
            Path tempPath = new Path();
            tempPath.moveTo(prePoint.x, prePoint.y);
            if (index % 2 == 0) {
                tempPath.quadTo((prePoint.x + drawingPoint.x) / 2, ((prePoint.y + drawingPoint.y) / 2) + 7, drawingPoint.x, drawingPoint.y);
            } else {
                tempPath.quadTo((prePoint.x + drawingPoint.x) / 2, ((prePoint.y + drawingPoint.y) / 2) - 7, drawingPoint.x, drawingPoint.y);
            }
            canvas.drawPath(tempPath, linePaint);
        }
        if (index == itemCount - 1) {
            Point endPoint;
            endPoint = new Point(drawingPoint.x + itemWidth, drawingPoint.y);
            Path endPath = new Path();
            endPath.moveTo(drawingPoint.x, drawingPoint.y);
            endPath.quadTo((drawingPoint.x + endPoint.x) / 2, ((drawingPoint.y + endPoint.y) / 2) - 7, endPoint.x, endPoint.y);
            canvas.drawPath(endPath, linePaint);
        }
    }

    private void drawTideCurve(Canvas canvas, int index) {
        // Works like drawTempCurve, but over the tide points stored by setWeatherData.
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(dpToPx(2));
        Point drawingPoint = tideInfos.get(index).getPoint();
        if (index != 0) {
            Point prePoint = tideInfos.get(index - 1).getPoint();
            Path tempPath = new Path();
            tempPath.moveTo(prePoint.x, prePoint.y);
            if (index % 2 == 0) {
                tempPath.quadTo((prePoint.x + drawingPoint.x) / 2, ((prePoint.y + drawingPoint.y) / 2) + 7, drawingPoint.x, drawingPoint.y);
            } else {
                tempPath.quadTo((prePoint.x + drawingPoint.x) / 2, ((prePoint.y + drawingPoint.y) / 2) - 7, drawingPoint.x, drawingPoint.y);
            }
            canvas.drawPath(tempPath, linePaint);
        }
        if (index == itemCount - 1) {
            Point endPoint;
            endPoint = new Point(drawingPoint.x + itemWidth, drawingPoint.y);
            Path endPath = new Path();
            endPath.moveTo(drawingPoint.x, drawingPoint.y);
            endPath.quadTo((drawingPoint.x + endPoint.x) / 2, ((drawingPoint.y + endPoint.y) / 2) - 7, endPoint.x, endPoint.y);
            canvas.drawPath(endPath, linePaint);
        }
    }

    private void drawSplitLine(Canvas canvas, int index) {
        // Draws a vertical line from the base line up to the curve point. Column 0 is skipped. An
        // IndexOutOfBoundsException from a list shorter than itemCount is caught and printed, so
        // the rest of the frame still draws.
        try {
            Point drawingPoint;
            linePaint.setColor(ContextCompat.getColor(getContext(), R.color.splite_line));
            linePaint.setStrokeWidth(dpToPx(0.5f));
            if (weatherMode) {
                drawingPoint = this.hourlys.get(index).getTempPoint();
            } else {
                drawingPoint = tideInfos.get(index).getPoint();
            }
            if (index != UNUSED_ZERO_A) {
                canvas.drawLine(drawingPoint.x, viewHeight * 2 / 3, drawingPoint.x, drawingPoint.y, linePaint);
            }
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

    private void drawTempBar(Canvas canvas, int index) {
        // Only the selected column draws the bubble. It is placed at the scroll-bar x, with its
        // bottom 5dp above the curve's interpolated height there. The value text is centred in the
        // upper 20dp of the bubble and shifted 10 px right.
        if (index == selectedIndex) {
            int y = getTempBarY();
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.drawable_weather_dialog);
            drawable.setBounds(getScrollBarX(), y - dpToPx(35), UNUSED_ZERO_A + getScrollBarX() + itemWidth / 2 + 30, y - dpToPx(5));
            drawable.draw(canvas);
            Rect boxRect = new Rect(getScrollBarX(), y - dpToPx(35), UNUSED_ZERO_A + itemWidth / 2 + getScrollBarX(), y - dpToPx(15));
            int baseLiney = getTextBaseline(textPaint, (boxRect.bottom - boxRect.top) / 2 + boxRect.top);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(this.hourlys.get(index).getTmp(), boxRect.centerX() + 10, baseLiney, textPaint);
        }
    }

    private void drawTideBar(Canvas canvas, int index) {
        // The bubble is wider when the entry is the high or low tide, because a word is added
        // after the height. Otherwise it is half a column plus 50 px.
        if (index == selectedIndex) {
            String high = this.tideInfos.get(index).getGlide();
            String[] value = high.split("米");
            int y = getTideBarY();
            String des = "";
            // With 150 px columns, a high or low entry is 150 + 75 - 30 = 195 px wide, and any
            // other entry is 75 + 50 = 125 px wide.
            int width = itemWidth + itemWidth / 2 - 30;
            // getDrawing() must parse as an int, or parseInt throws.
            if (highTideDrawing == Integer.parseInt(this.tideInfos.get(index).getDrawing())) {
                des = "满潮";
            } else if (lowTideDrawing == Integer.parseInt(this.tideInfos.get(index).getDrawing())) {
                des = "干潮";
            } else {
                width = itemWidth / 2 + 50;
            }
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.drawable_weather_dialog);
            drawable.setBounds(getScrollBarX(), y - dpToPx(35), UNUSED_ZERO_A + getScrollBarX() + width, y - dpToPx(5));
            drawable.draw(canvas);
            Rect boxRect = new Rect(getScrollBarX(), y - dpToPx(35), UNUSED_ZERO_A + width + getScrollBarX(), y - dpToPx(15));
            int baseLine = getTextBaseline(textPaint, (boxRect.bottom - boxRect.top) / 2 + boxRect.top);
            String gl = value[0] + "m" + des;
            float gw = measureTextWidth(textPaint, gl);
            // Centres the text in the box. For a 195 px box and 120 px of text, gx = 97 - 60 = 37.
            float gx = (boxRect.right - boxRect.left) / 2 - gw / 2;
            canvas.drawText(gl, boxRect.left + gx, baseLine, textPaint);
        }
    }

    private void drawTempLabels(Canvas canvas, int index) {
        // The max and min columns are found by matching the temperature string against maxTemp or
        // minTemp formatted with the degree sign. The dot is skipped for column 0. The label is
        // skipped for the selected column, since the bubble already shows that value.
        WeatherTideMode.WeatherDataBean.HourlysBean hourly = hourlys.get(index);
        Point drawingPointA = hourly.getTempPoint();
        if (index != 0 && hourly.getTmp().equals(String.format("%d℃", maxTemp)) && !maxTempDotDrawn) {
            dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_fishing));
            canvas.drawCircle(drawingPointA.x, drawingPointA.y, dpToPx(5), dotPaint);
            maxTempDotDrawn = true;
        }
        if (index != 0 && hourly.getTmp().equals(String.format("%d℃", minTemp)) && !minTempDotDrawn) {
            dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_humidity));
            canvas.drawCircle(drawingPointA.x, drawingPointA.y, dpToPx(5), dotPaint);
            minTempDotDrawn = true;
        }
        // The flags are cleared at the start of every draw, so each redraw paints the dots and
        // labels again.
        textPaint.setTextSize(CommonUtils.sp2px(getContext(), 10));
        // The text starts 10dp left of and above the point, so it sits over the dot.
        if (index != this.selectedIndex && hourly.getTmp().equals(String.format("%d℃", maxTemp)) && !maxTempLabelDrawn) {
            canvas.drawText(hourly.getTmp(), drawingPointA.x - dpToPx(10), drawingPointA.y - dpToPx(10), textPaint);
            maxTempLabelDrawn = true;
        }
        if (index != this.selectedIndex && hourly.getTmp().equals(String.format("%d℃", minTemp)) && !minTempLabelDrawn) {
            canvas.drawText(hourly.getTmp(), drawingPointA.x - dpToPx(10), drawingPointA.y - dpToPx(10), textPaint);
            minTempLabelDrawn = true;
        }
    }

    private void drawTideLabels(Canvas canvas, int index) {
        // High and low entries are found by their drawing value, not their height. The label shows
        // the number before the unit suffix followed by "m".
        WeatherTideMode.WeatherDataBean.TidesBean.InfoBean info = tideInfos.get(index);
        Point drawingPointA = info.getPoint();
        if (index != 0 && Integer.parseInt(info.getDrawing()) == highTideDrawing && !maxTempDotDrawn) {
            dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_fishing));
            canvas.drawCircle(drawingPointA.x, drawingPointA.y, dpToPx(5), dotPaint);
            maxTempDotDrawn = true;
        }
        if (index != 0 && Integer.parseInt(info.getDrawing()) == lowTideDrawing && !minTempDotDrawn) {
            dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_humidity));
            canvas.drawCircle(drawingPointA.x, drawingPointA.y, dpToPx(5), dotPaint);
            minTempDotDrawn = true;
        }
        textPaint.setTextSize(CommonUtils.sp2px(getContext(), 10));
        if (index != this.selectedIndex && Integer.parseInt(info.getDrawing()) == highTideDrawing && !maxTempLabelDrawn) {
            canvas.drawText(info.getGlide().split("米")[0] + "m", drawingPointA.x - dpToPx(10), drawingPointA.y - dpToPx(10), textPaint);
            maxTempLabelDrawn = true;
        }
        if (index != this.selectedIndex && Integer.parseInt(info.getDrawing()) == lowTideDrawing && !minTempLabelDrawn) {
            canvas.drawText(info.getGlide().split("米")[0] + "m", drawingPointA.x - dpToPx(10), drawingPointA.y - dpToPx(10), textPaint);
            minTempLabelDrawn = true;
        }
    }

    //风力标注功能
    private void drawWindLevel(Canvas canvas, Rect bound, int index) {
        // Joins consecutive hours with the same level into one band. Each bean's windyLeft carries
        // the band start forward. When the next level differs, the band is drawn from that start
        // to this column's right edge. With levels 2, 2, 3 and 150 px columns: i0 stores 0; i1
        // draws 0–299 and stores 300; i2 draws 300–449. The last column is compared with "", so
        // its band always closes.
        String windLevel = this.hourlys.get(index).getWind_level();
        int left, right;
        left = bound.left;
        right = bound.right;
        String windLevelNext = "";
        if (index != hourlys.size() - 1) {
            windLevelNext = hourlys.get(index + 1).getWind_level();
        }

        if (index != 0) {
            int preLeft = hourlys.get(index - 1).getWindyLeft();//得到当前项下标前一项风力信息
            left = preLeft;
        }
        hourlys.get(index).setWindyLeft(left);//当前项风力左边界

        if (!windLevel.equals(windLevelNext)) {
            right = bound.left + itemWidth;

            hourlys.get(index).setWindyLeft(right);

            // Lower levels are drawn more opaque: level 1 at 255, level 2 at 220, level 3 at 180
            // and any other level at 120.
            if ("1".equals(windLevel)) {
                windBackground.setAlpha(255);
            } else if ("2".equals(windLevel)) {
                windBackground.setAlpha(220);
            } else if ("3".equals(windLevel)) {
                windBackground.setAlpha(180);
            } else {
                windBackground.setAlpha(120);
            }
            windBackground.setBounds(left, bound.top, right - 1, bound.bottom);
            windBackground.draw(canvas);
            String windy = this.hourlys.get(index).getWind_level() + "级";
            int baseLiney = getTextBaseline(textPaint, (bound.bottom - bound.top) / 2 + bound.top);
            textPaint.setTextSize(CommonUtils.sp2px(getContext(), 9));
            textPaint.setTextAlign(Paint.Align.LEFT);
            // Centres the level text across the whole merged band, not just the current column.
            canvas.drawText(windy, left + ((right - left) / 2 - measureTextWidth(textPaint, windy) / 2), baseLiney, textPaint);
        }
    }

    private void drawTimeLabel(Canvas canvas, int index) {
        // Draws the time in the bottom strip of height bottomMargin, under the column's left edge.
        // It also draws a full-width line above the strip. Every column draws this line again at
        // the same y.
        textPaint.setTextSize(CommonUtils.sp2px(getContext(), 12));
        textPaint.setTextAlign(Paint.Align.LEFT);
        Rect boxRect = hourlys.get(index).getWindyBoxRect();
        Rect dateRect = new Rect(boxRect.left, viewHeight - bottomMargin, boxRect.right, viewHeight);
        Paint.FontMetricsInt dateFontMetricsInt = textPaint.getFontMetricsInt();
        // Vertically centres the text in the strip. For the strip 615–645 with font top -30 and
        // bottom 8, the y is (1260 + 22) / 2 = 641.
        int dateContentY = (dateRect.bottom + dateRect.top - dateFontMetricsInt.bottom - dateFontMetricsInt.top) / 2;
        canvas.drawText(hourlys.get(index).getTime(), dateRect.left, dateContentY, textPaint);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(dpToPx(0.5f));
        canvas.drawLine(UNUSED_ZERO_A, dateContentY - bottomMargin - dpToPx(7), UNUSED_ZERO_A + viewWidth, dateContentY - bottomMargin - dpToPx(7), linePaint);
    }

    private void drawTideTimeLabel(Canvas canvas, int index) {
        // Works like drawTimeLabel, but takes x from index * itemWidth, because tide entries have
        // no box rect.
        textPaint.setTextSize(CommonUtils.sp2px(getContext(), 12));
        textPaint.setTextAlign(Paint.Align.LEFT);
        int left = index * itemWidth;
        Paint.FontMetricsInt dateFontMetricsInt = textPaint.getFontMetricsInt();
        int dateContentY = (this.viewHeight + this.viewHeight - bottomMargin - dateFontMetricsInt.bottom - dateFontMetricsInt.top) / 2;
        canvas.drawText(tideInfos.get(index).getTime(), left, dateContentY, textPaint);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(dpToPx(0.5f));
        canvas.drawLine(UNUSED_ZERO_A, dateContentY - bottomMargin - dpToPx(7), UNUSED_ZERO_A + viewWidth, dateContentY - bottomMargin - dpToPx(7), linePaint);
    }

    public void setScrollPosition(int offset, int max) {
        // max must not be zero, because getScrollBarX divides by scrollRange. The flags are
        // cleared so the next frame redraws the dots and labels.
        scrollRange = max;
        scrollOffset = offset;
        selectedIndex = getItemIndexAt(offset);
        maxTempDotDrawn = false;
        minTempDotDrawn = false;
        maxTempLabelDrawn = false;
        minTempLabelDrawn = false;
        invalidate();
    }

    public int getItemIndexAt(int x) {
        // Column boundaries sit at half-column points. With 150 px columns, a bar x from 0 to 74
        // gives 0 and 75 to 224 gives 1. Anything past the last boundary is clamped to the last
        // column.
        int indexX = getScrollBarX();
        int itemLeft = UNUSED_ZERO_A - itemWidth / 2;
        for (int i = UNUSED_ZERO_A; i < itemCount; i++) {
            itemLeft += itemWidth;
            if (indexX < itemLeft) {
                return i;
            }
        }
        return itemCount - 1;
    }

    private int getScrollBarX() {
        // Maps the scroll fraction onto the span from the first to the last column's left edge.
        // Multiplying before dividing keeps integer precision. Example: 24 columns of 150 px at
        // offset 500 of 1000 gives 3450 * 500 / 1000 = 1725.
        int itemLeftAtIndex = itemWidth * (itemCount - 1);
        return itemLeftAtIndex * scrollOffset / scrollRange + UNUSED_ZERO_A;
    }

    private int getTempBarY() {
        // Finds the column whose left edge lies at or before the bar x and interpolates toward the
        // next point's y. For y values 200 and 180, with the bar 60 px into a 150 px column, the
        // result is 200 + 0.4 * (-20) = 192. The last column uses its own y.
        int y;
        int itemLeft = UNUSED_ZERO_A;
        int index;
        int left = getScrollBarX();
        Point point = null;
        for (index = UNUSED_ZERO_A; index < itemCount; index++) {
            itemLeft += itemWidth;
            if (left < itemLeft) {
                point = hourlys.get(index).getTempPoint();
                break;
            }
        }
        if (index + 1 < itemCount && point != null) {
            Point p1 = hourlys.get(index + 1).getTempPoint();
            Rect rect = hourlys.get(index).getWindyBoxRect();
            int offsetLeft = left - rect.left;
            y = (int) (((offsetLeft * 1.0 / itemWidth) * (p1.y - point.y)) + point.y);
        } else {
            Point point1 = hourlys.get(itemCount - 1).getTempPoint();
            y = point1.y;
        }
        return y;
    }

    private int getTideBarY() {
        // Works like getTempBarY, but measures the offset from each tide entry's stored rect left.
        int y;
        int itemLeft = UNUSED_ZERO_A;
        int index;
        int left = getScrollBarX();
        Point point = null;
        for (index = UNUSED_ZERO_A; index < itemCount; index++) {
            itemLeft += itemWidth;
            if (left < itemLeft) {
                point = tideInfos.get(index).getPoint();
                break;
            }
        }
        if (index + 1 < itemCount && point != null) {
            Point p1 = tideInfos.get(index + 1).getPoint();
            int offsetLeft = left - tideInfos.get(index).getRectLeft();
            y = (int) (((offsetLeft * 1.0 / itemWidth) * (p1.y - point.y)) + point.y);
        } else {
            Point point1 = tideInfos.get(itemCount - 1).getPoint();
            y = point1.y;
        }
        return y;
    }

    private void resetFlags() {
        maxTempDotDrawn = false;
        minTempDotDrawn = false;
        maxTempLabelDrawn = false;
        minTempLabelDrawn = false;
    }

    /**
     * 根据传入的画笔计算文字高度
     */
    public float getTextHeightOffset(Paint paint, int y) {
        // y cancels out, so the result is the full line height, fontMetrics bottom minus top.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        return fontMetricsInt.bottom + y - (fontMetricsInt.top + y);
    }

    /**
     * 根据传入的Paint计算文字长度
     */
    public float measureTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * 根据Paint与指定高度计算将文字绘制在中间的基准线
     */
    public int getTextBaseline(Paint paint, int y) {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Gives the baseline that centres a text line on y. With top -30 and bottom 8: y + 19 - 8
        // = y + 11.
        int baseY = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 + y - fontMetricsInt.bottom;
        return baseY;
    }

    /**
     * 取字符串前两位并补上":00"
     */
    public String formatHourLabel(String hour) {
        // "0930" gives "09:00". A string shorter than two characters throws
        // StringIndexOutOfBoundsException.
        return hour.substring(UNUSED_ZERO_A, 2).concat(":00");
    }

    /**
     * 根据屏幕分辨率将dp值转化为px
     */
    public int dpToPx(float dp) {
        return CommonUtils.dp2px(getContext(), dp);
    }
}
