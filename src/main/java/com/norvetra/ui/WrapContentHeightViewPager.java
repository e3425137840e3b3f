package com.norvetra.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager as tall as its current page. The natural height of each page it holds is kept in
 * getHeightList (0 for a page not yet created), so a caller can size the pager for a page.
 */
public class WrapContentHeightViewPager extends ViewPager {

    private final List<Integer> heightList = new ArrayList<>();

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<Integer> getHeightList() {
        return heightList;
    }

    public void refreshHeight() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        heightList.clear();
        for (int i = 0; i < Math.max(count, getChildCount()); i++) {
            heightList.add(0);
        }
        // Children stay in the order their pages were created, which is not page order once pages
        // have been destroyed and created again while paging, so each height goes under the page
        // index ViewPager keeps in the child's LayoutParams. Decor views are not pages.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            if (!params.isDecor) {
                heightList.set(pageOf(params), getChildAt(i).getMeasuredHeight());
            }
        }
        int current = getCurrentItem();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && current < heightList.size()) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightList.get(current), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The page index ViewPager set in a page's LayoutParams, where it is not public. */
    private static int pageOf(LayoutParams params) {
        try {
            Field position = LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(params);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
