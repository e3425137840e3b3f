package com.norvetra.lanviria.add;

import android.view.View;

import com.chad.library.adapter.base.d_2;
import com.norvetra.lanviria.R;

/**
 * Row click listener that calls performClick on whatever helper returns for cb, so the row goes
 * through the same handler as cb itself.
 */
final class CheckboxClickListener implements View.OnClickListener {
    private final d_2 helper;

    private CheckboxClickListener(d_2 helper) {
        this.helper = helper;
    }

    public static View.OnClickListener create(d_2 helper) {
        return new CheckboxClickListener(helper);
    }

    @Override
    public void onClick(View v) {
        helper.b(R.id.cb).performClick();
    }
}
