/*
 * Adds no behaviour to the support-library FragmentTabHost. Both constructors pass straight
 * through, and the (Context, AttributeSet) one is the one layout inflation uses.
 */
package com.norvetra.lanviria.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * MainActivity's bottom tabs: one fragment per tab, shown in the tab content frame.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
