/*
 * A scrollable tab strip tied to a ViewPager. setup stores the titles and the pager, then builds
 * one centred TextView per title; clicking a tab sets the pager to that tab's index.
 * onPageScrolled takes a page position and offset, moves the underline by setting scrollX,
 * recolours the tabs and scrolls the strip. dispatchDraw then paints the underline across one tab
 * width near the bottom edge. Below six titles the tabs share the screen width; from six on, each
 * tab is TAB_WIDTH dp wide.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.util.common.CommonUtils;

public class StoreViewPagerIndicator extends HorizontalScrollView {
    /**
     * The tab at the current position gets SELECTED_COLOR and all others get UNSELECTED_COLOR;
     * indicatorColor also starts as SELECTED_COLOR.
     */
    private static final int UNSELECTED_COLOR = 0xff111111;
    private static final int SELECTED_COLOR = Color.parseColor("#ff43bd1f");
    private LinearLayout tabContainer;
    /**
     * Left edge of the underline, in pixels within the strip's content, written by onPageScrolled.
     */
    private float scrollX;
    private int indicatorColor = SELECTED_COLOR;
    private Paint indicatorPaint;
    /**
     * Underline length in pixels. buildTabs sets it to the screen-width share below six titles,
     * but onSizeChanged overwrites it with TAB_WIDTH dp whenever the view is resized.
     */
    private int tabWidth;
    private int tabCount;
    private String[] titles;
    public static final int TAB_WIDTH = 68;
    private ViewPager viewPager;

    public StoreViewPagerIndicator(Context context) {
        this(context, null);
    }

    public StoreViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        indicatorPaint = new Paint();
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(CommonUtils.dpToPx(AppContext.application, 3.0F));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        tabWidth = CommonUtils.dpToPx(AppContext.application, TAB_WIDTH);
    }

    /**
     * Must run before onPageScrolled and setTabTitle, which read titles and tabContainer. An empty
     * array reaches an integer division by zero in buildTabs, which throws ArithmeticException.
     */
    public void setup(String[] titles, ViewPager viewPager) {
        this.titles = titles;
        tabCount = titles.length;
        this.viewPager = viewPager;
        buildTabs();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        // Translating to (scrollX, height - 2) starts the line under the current tab, 2 px above
        // the bottom. save and restore keep that shift from affecting later drawing.
        canvas.translate(scrollX, getHeight() - 2);
        //绘制指示线条
        canvas.drawLine(0, 0, tabWidth, 0, indicatorPaint);
        canvas.restore();
    }

    public void onPageScrolled(int position, float positionOffset) {
        // With six or more titles each tab is TAB_WIDTH dp wide; otherwise the view width is
        // split evenly using integer division. For example, width 1080 with 4 tabs, position 1 and
        // offset 0.5 gives 270 * 1.5 = 405.
        if (titles.length >= 6) {
            scrollX = CommonUtils.dpToPx(AppContext.application, TAB_WIDTH) * (position + positionOffset);
        } else {
            scrollX = getWidth() / tabCount * (position + positionOffset);
        }
        // Only the tab at position is highlighted, so during a swipe the colour moves when the
        // reported position changes, not halfway through the offset.
        if (tabContainer != null) {
            for (int i = 0; i < tabCount; i++) {
                TextView childAt = (TextView) tabContainer.getChildAt(i);
                if (i == position) {
                    childAt.setTextColor(SELECTED_COLOR);
                } else {
                    childAt.setTextColor(UNSELECTED_COLOR);
                }
            }
        }
        invalidate();
        // Scrolling to scrollX minus half the width aims to bring the underline's start to the
        // middle of the view. HorizontalScrollView clamps negative or oversized targets, so the
        // first tabs stay against the left edge.
        scrollTo((int) scrollX - getWidth() / 2, 0);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    private void buildTabs() {
        int size = titles.length;
        // Old tabs are removed first because a HorizontalScrollView accepts only one direct child;
        // this lets repeated setup calls rebuild the row.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        if (size < 6) {
            // Below six titles, each tab is the screen width divided by the count; 1080 px over 4
            // titles gives 270 px tabs. The row comes from the indecator_ll layout.
            tabWidth = CommonUtils.getScreenWidth(AppContext.application) / size;
            tabContainer = (LinearLayout) LayoutInflater.from(AppContext.application).inflate(R.layout.indecator_ll, this, false);
            // One LayoutParams object is shared by every tab in the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < size; i++) {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(UNSELECTED_COLOR);
                textView.setText(titles[i]);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setLayoutParams(params);
                final int finalI = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(finalI);
                        }
                    }
                });
                tabContainer.addView(textView);
            }
        } else {
            tabContainer = new LinearLayout(getContext());
            // From six titles on, the tabs go into a new LinearLayout and again share one params
            // object. Its width is set inside the loop to the same TAB_WIDTH dp value on every
            // pass.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < size; i++) {
                TextView textView = new TextView(getContext());
                params.width = CommonUtils.dpToPx(AppContext.application, TAB_WIDTH);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(UNSELECTED_COLOR);
                textView.setText(titles[i]);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setLayoutParams(params);
                final int finalI = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(finalI);
                        }
                    }
                });
                tabContainer.addView(textView);
            }
        }
        addView(tabContainer);
    }

    /**
     * setup must have run and index must name an existing tab; otherwise tabContainer or the child
     * is null and setText throws NullPointerException.
     */
    public void setTabTitle(String title, int index) {
        TextView childAt = (TextView) tabContainer.getChildAt(index);
        childAt.setText(title);
    }

}
