/*
 * A ViewPager that pages vertically. Touch coordinates are swapped and rescaled so vertical swipes
 * look horizontal to the base class, and a page transformer cancels the horizontal slide, moves
 * pages along y instead and fades them.
 */
package com.norvetra.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 垂直切换的ViewPager，通过交换触摸事件的x、y坐标实现
 */
public class VerticalViewPager extends ViewPager{

    public VerticalViewPager(Context context) {
        this(context,null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false,new VerticalPageTransformer());

    }

    public class VerticalPageTransformer implements PageTransformer{
        @Override
        public void transformPage(View view, float position) {

            float alpha = 0 ;
            // Opacity falls linearly with distance from the centre; for example, position 0.25 or
            // -0.25 gives 0.75, and anything at or beyond -1, or above 1, gives 0.
            if (0 <= position && position <= 1) {
                alpha = 1 - position ;
            } else if (-1 < position && position < 0) {
                alpha = position + 1 ;
            }
            view.setAlpha(alpha);

            // This cancels the base class's horizontal page offset, and the next line places the
            // page above or below instead.
            view.setTranslationX(view.getWidth() * -position);

            view.setTranslationY(view.getHeight() * position);
        }
    }

    private MotionEvent swapCoordinates(MotionEvent ev) {

        float width = getWidth() ;
        float height = getHeight() ;

        // With width 400 and height 800, a touch at (100, 400) becomes (200, 200), so a vertical
        // move maps to a proportional horizontal one.
        ev.setLocation(ev.getY() / height * width , ev.getX()/width  * height);

        return ev;
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean returnValue = super.onInterceptTouchEvent(swapCoordinates(ev));

        // The same event object was changed in place; a second swap returns it exactly to its
        // first coordinates before it travels further.
        swapCoordinates(ev);

        return returnValue;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapCoordinates(ev));
    }
}
