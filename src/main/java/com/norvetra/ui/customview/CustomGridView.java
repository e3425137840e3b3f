/*
 * Gives the home menu grid its own view class with ScrollGridView's behaviour unchanged; the three
 * constructors only forward to the matching ones of the base class.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.norvetra.ui.ScrollGridView;

/**
 * The home menu grid: a ScrollGridView, showing all its rows inside a scrolling parent.
 */
public class CustomGridView extends ScrollGridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
