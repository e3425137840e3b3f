/*
 * A click listener tied to one ActivitiesFragment and built through create. It hands every clicked
 * view, together with that fragment, to ActivitiesFragment.access$6900.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

final class ActivitiesClickListener2 implements View.OnClickListener {
    private final ActivitiesFragment fragment;

    private ActivitiesClickListener2(ActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ActivitiesFragment fragment) {
        return new ActivitiesClickListener2(fragment);
    }

    @Override
    public void onClick(View view) {
        ActivitiesFragment.access$6900(this.fragment, view);
    }
}
