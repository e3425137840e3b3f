/*
 * A LinearLayoutManager, vertical through this constructor, whose layout pass logs index errors
 * instead of letting them propagate.
 */
package com.norvetra.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Vertical LinearLayoutManager for lists whose data is swapped while a layout is pending. The
 * RecyclerView then throws IndexOutOfBoundsException ("Inconsistency detected"); this manager
 * catches it, and the next layout pass shows the new data.
 */
public class WrapperLinearLayoutManager extends LinearLayoutManager {

    public WrapperLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught, and it is logged with its stack trace; any
            // other exception still propagates.
            Log.e("WrapperLinearLayout", "onLayoutChildren", e);
        }
    }
}
