/*
 * A click listener tied to one ActivitiesFragment and built through create. It passes each clicked
 * view, with that fragment, to ActivitiesFragment.access$4900.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

final class ActivitiesItemClickListener implements View.OnClickListener {
    private final ActivitiesFragment fragment;

    private ActivitiesItemClickListener(ActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ActivitiesFragment fragment) {
        return new ActivitiesItemClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        ActivitiesFragment.access$4900(this.fragment, view);
    }
}
