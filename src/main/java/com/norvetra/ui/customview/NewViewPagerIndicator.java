/*
 * Builds one equal-width TextView tab per title in bindViewPager and draws the selection line in
 * dispatchDraw from offset. scroll turns a page position plus fraction into offset and recolours
 * the tabs. The strip registers no pager listener of its own: a tab tap only sets the pager's
 * item, and the line moves only through scroll calls.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Equal-width text tabs over a ViewPager, with a green line under the current tab that follows the
 * pager's scroll. The current tab's text is green, the others dark. A tap on a tab opens its page.
 */
public class NewViewPagerIndicator extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#ff43bd1f");
    private static final int UNSELECTED_COLOR = 0xff111111;

    private final Paint paint = new Paint();
    private float offset;

    public NewViewPagerIndicator(Context context) {
        this(context, null);
    }

    public NewViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        paint.setColor(SELECTED_COLOR);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void bindViewPager(String[] titles, final ViewPager viewPager) {
        // Old tabs are dropped first, so binding can be repeated with new titles.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 splits the strip equally, which is what scroll and
            // dispatchDraw assume.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        int current = viewPager.getCurrentItem();
        setSelTextColor(current);
        // Places the line under the current page at once; before the first layout getWidth is 0,
        // so offset starts at 0.
        scroll(current, 0);
    }

    public void setTabTitle(String title, int index) {
        // An index past the last tab is ignored.
        if (index < getChildCount()) {
            ((TextView) getChildAt(index)).setText(title);
        }
    }

    public void setSelTextColor(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    public void scroll(int position, float positionOffset) {
        if (getChildCount() == 0) {
            return;
        }
        // Example: 3 tabs over 900px, position 1 at offset 0.5 gives 450, halfway between tab 1 at
        // 300 and tab 2 at 600.
        offset = (position + positionOffset) * getWidth() / getChildCount();
        // The highlighted text moves to the next tab only once the scroll is past halfway.
        setSelTextColor(positionOffset > 0.5f ? position + 1 : position);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rescales offset to the new width so the line stays under the same tab; a first sizing
        // from width 0 leaves offset unchanged.
        if (oldw > 0 && getChildCount() > 0) {
            offset = offset * w / oldw;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / getChildCount();
        // Raised by half the stroke so the line is not clipped at the bottom edge.
        float y = getHeight() - paint.getStrokeWidth() / 2;
        canvas.drawLine(offset, y, offset + tabWidth, y, paint);
    }
}
