/*
 * Adds nothing of its own: the three constructors pass straight to ScrollGridView, so layouts can
 * name this type while all behaviour stays in the superclass.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.norvetra.ui.ScrollGridView;

/**
 * The picture grid of a comment: a ScrollGridView, showing all its rows inside a scrolling parent.
 */
public class PicGridView extends ScrollGridView {

    public PicGridView(Context context) {
        super(context);
    }

    public PicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
