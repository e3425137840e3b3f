/*
 * Gives the goods page comment list its own view class with ScrollRecyclerview's behaviour
 * unchanged; all three constructors pass straight to the base class, so any sizing comes from
 * ScrollRecyclerview.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.norvetra.ui.ScrollRecyclerview;

/**
 * The comment list of the goods page: a ScrollRecyclerview, laid out at full height inside the
 * page's scroll view, which does the scrolling.
 */
public class CustomRecyclerview extends ScrollRecyclerview {

    public CustomRecyclerview(Context context) {
        super(context);
    }

    public CustomRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
