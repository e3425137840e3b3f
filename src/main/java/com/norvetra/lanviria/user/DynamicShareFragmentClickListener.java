/*
 * Wraps a DynamicShareFragment so that a View click calls its
 * lambda$initViews$0$DynamicShareFragment method with the clicked view; the private constructor
 * leaves the static create factory as the only way to get one.
 */
package com.norvetra.lanviria.user;

import android.view.View;

final class DynamicShareFragmentClickListener implements View.OnClickListener {

    private final DynamicShareFragment fragment;

    private DynamicShareFragmentClickListener(DynamicShareFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DynamicShareFragment fragment) {
        return new DynamicShareFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.lambda$initViews$0$DynamicShareFragment(view);
    }
}
