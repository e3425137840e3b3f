/*
 * Builds a row of equal-width text tabs from a title array and draws a colored line under them
 * that follows a ViewPager's scroll position. setTabs fills the row, adding a top icon and a
 * click-to-page mapping only for four fixed titles. onSizeChanged sizes the line to one tab width,
 * setScrollPosition moves it, and dispatchDraw paints it after the children.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.util.common.CommonUtils;

public class SimpleViewPagerIndicator extends LinearLayout {
    private static final int GREEN = Color.parseColor("#ff41ba13");
    private static final int BLACK = Color.BLACK;
    private int indicatorColor = GREEN;
    private Paint paint = new Paint();
    private int tabCount;
    private int lineWidth;
    /**
     * Horizontal pixel offset of the indicator line, set by setScrollPosition and read in
     * dispatchDraw.
     */
    private float offset;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(indicatorColor);
        paint.setStrokeWidth(9);
    }

    private String[] titles;
    private ViewPager viewPager;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // setTabs must have run with at least one title before the first size change, because a
        // tabCount of 0 makes this integer division throw.
        lineWidth = w / tabCount;
    }

    public void setTabs(String[] titles, ViewPager viewPager) {
        this.titles = titles;
        this.tabCount = titles.length;
        this.viewPager = viewPager;
        populateTabs();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        paint.setColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        canvas.save();
        // The line sits 2 px above the bottom edge; with a stroke width of 9 it is centered on
        // that line, so part of it is clipped at the bottom.
        canvas.translate(offset, getHeight() - 2);// 平移
        canvas.drawLine(0, 0, lineWidth, 0, paint);
        canvas.restore();
    }

    public void setScrollPosition(int position, float positionOffset) {
        int tabWidth = getWidth() / tabCount;
        // For example, a width of 1080 with 4 tabs gives a tab width of 270, so position 1 with an
        // offset of 0.5 puts the line at 405.
        this.offset = (position + positionOffset) * tabWidth;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void populateTabs() {
        // Clearing old tabs first lets setTabs be called again without duplicating the row.
        if (getChildCount() > 0)
            this.removeAllViews();
        final int count = titles.length;

        // A weight sum equal to the count, with each tab at weight 1 and width 0, gives every tab
        // the same width.
        this.setWeightSum(count);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(BLACK);
            tab.setText(titles[i]);
            tab.setPadding(0, CommonUtils.dpToPx(AppContext.application,12), 0,
                    CommonUtils.dpToPx(AppContext.application, 12));
            // Only these four exact titles receive an icon; any other title is shown as text only.
            if ("钓币任务".equals(titles[i])) {
                setTabIcon(tab, R.drawable.gold_task);
            } else if ("积分详情".equals(titles[i])) {
                setTabIcon(tab, R.drawable.integral_details);
            } else if ("等级荣耀".equals(titles[i])) {
                setTabIcon(tab, R.drawable.level_glory);
            } else if ("钓币商城".equals(titles[i])) {
                setTabIcon(tab, R.drawable.gold_mall);
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setLayoutParams(params);

            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        // Titles are mapped to fixed pages 0 to 3 by text, not by index, so a
                        // title outside these four does nothing when clicked.
                        if ("钓币任务".equals(titles[index])) {
                            viewPager.setCurrentItem(0);
                        } else if ("积分详情".equals(titles[index])) {
                            viewPager.setCurrentItem(1);
                        } else if ("等级荣耀".equals(titles[index])) {
                            viewPager.setCurrentItem(2);
                        } else if ("钓币商城".equals(titles[index])) {
                            viewPager.setCurrentItem(3);
                        }
                    }
                }
            });

            this.addView(tab);
        }
    }

    /**
     * 存放于TextView上方
     */
    private void setTabIcon(TextView tab, int drawable) {
        // The icon is forced to a 33 dp square whatever its intrinsic size; setCompoundDrawables
        // uses these bounds as set.
        int size = CommonUtils.dpToPx(AppContext.application, 33);
        Drawable icon = getResources().getDrawable(drawable);
        // 这一步必须要做,否则不会显示.
        icon.setBounds(0, 0, size, size);
        tab.setCompoundDrawables(null, icon, null, null); // 设置图片位置
    }

}
