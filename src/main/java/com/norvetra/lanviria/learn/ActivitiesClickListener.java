/*
 * Click listener that captures a fragment, a list and a position when created; on each click it
 * passes all three, plus the clicked view, to ActivitiesFragment.access$6800.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

import java.util.List;

final class ActivitiesClickListener implements View.OnClickListener {

    private final ActivitiesFragment fragment;
    private final List list;
    private final int position;

    private ActivitiesClickListener(ActivitiesFragment fragment, List list, int position) {
        this.fragment = fragment;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ActivitiesFragment.access$6800(fragment, list, position, view);
    }

    /**
     * The constructor is private, so this factory is the only way to build the listener, and each
     * call returns a new instance.
     */
    public static View.OnClickListener create(ActivitiesFragment fragment, List list, int position) {
        return new ActivitiesClickListener(fragment, list, position);
    }
}
