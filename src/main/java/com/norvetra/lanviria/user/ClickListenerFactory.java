/*
 * Click listener that holds one NewMyMessageActivity and, on each click, hands that activity and
 * the clicked view to NewMyMessageActivity.access$4000. The constructor is private, so instances
 * come only from create.
 */
package com.norvetra.lanviria.user;

import android.view.View;

final class ClickListenerFactory implements View.OnClickListener {
    private final NewMyMessageActivity activity;

    private ClickListenerFactory(NewMyMessageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(NewMyMessageActivity activity) {
        return new ClickListenerFactory(activity);
    }

    @Override
    public void onClick(View view) {
        NewMyMessageActivity.access$4000(this.activity, view);
    }
}
