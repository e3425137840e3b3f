/*
 * Click listener bound to one MallFragment that passes each clicked view, with that fragment, to a
 * static method of MallFragment; create returns a new instance on every call.
 */
package com.norvetra.lanviria.mall;

import android.view.View;

// Forwards view clicks to the fragment's handler
final class MallClickListener implements View.OnClickListener {
    private final MallFragment fragment;

    private MallClickListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MallFragment fragment) {
        return new MallClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        MallFragment.access$8000(fragment, v);
    }
}
