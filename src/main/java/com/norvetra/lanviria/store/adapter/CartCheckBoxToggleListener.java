/*
 * Forwards each click to CartListAdapter.g_checkBoxClick together with the checkbox it was created
 * for, which need not be the clicked view.
 */
package com.norvetra.lanviria.store.adapter;

import android.view.View;
import android.widget.CheckBox;

final class CartCheckBoxToggleListener implements View.OnClickListener {
    private final CheckBox checkBox;

    private CartCheckBoxToggleListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public static View.OnClickListener create(CheckBox checkBox) {
        return new CartCheckBoxToggleListener(checkBox);
    }

    @Override
    public void onClick(View v) {
        CartListAdapter.g_checkBoxClick(checkBox, v);
    }
}
