/*
 * LinearLayout that, when its direct parent is a ScrollView, stretches its first child to the
 * ScrollView's measured height before measuring itself. That child then fills one viewport, and
 * the remaining children scroll below it.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.norvetra.util.common.CommonUtils;

public class FirstMatchInScrollViewLinearLayout extends LinearLayout {

    public FirstMatchInScrollViewLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FirstMatchInScrollViewLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstMatchInScrollViewLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.getChildCount() > 0) {
            ViewParent parent = this.getParent();
            if (null != parent && parent instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) parent;
                int height = scrollView.getMeasuredHeight();
                // On an early pass the ScrollView may not have a measured height yet; in that case
                // the first child keeps its current height.
                if (height > 0) {
                    View firstChild = this.getChildAt(0);
                    // The cast requires the first child's params to be LinearLayout.LayoutParams.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstChild.getLayoutParams();
                    // From KitKat on, the full height is used; on earlier versions twice the
                    // status bar height is subtracted, so 1920 with a 50-pixel bar gives 1820.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        params.height = height;
                    else
                        params.height = height - CommonUtils.getStatusBarHeight() * 2;
                    firstChild.setLayoutParams(params);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
