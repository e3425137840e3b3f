/*
 * Turns a click on a list row into a click on that row's cb view, so the view handles it as if it
 * had been tapped directly.
 */
package com.norvetra.lanviria.add;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;

final class CheckboxClickListener implements View.OnClickListener {
    private final BaseViewHolder helper;

    private CheckboxClickListener(BaseViewHolder helper) {
        this.helper = helper;
    }

    /**
     * Factory; the constructor is private.
     */
    public static View.OnClickListener create(BaseViewHolder helper) {
        return new CheckboxClickListener(helper);
    }

    @Override
    public void onClick(View v) {
        helper.getView(R.id.cb).performClick();
    }
}
