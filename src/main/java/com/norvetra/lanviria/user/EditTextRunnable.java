/*
 * Runnable that passes the adapter and EditText fixed at creation to
 * DynamicShareAdapter.handleEditText each time it runs.
 */
package com.norvetra.lanviria.user;

import android.widget.EditText;

final class EditTextRunnable implements Runnable {
    private final DynamicShareAdapter adapter;
    private final EditText editText;

    private EditTextRunnable(DynamicShareAdapter dynamicShareAdapter, EditText editText) {
        this.adapter = dynamicShareAdapter;
        this.editText = editText;
    }

    /**
     * Factory over the private constructor; every call makes a new instance holding the given
     * pair.
     */
    public static Runnable create(DynamicShareAdapter dynamicShareAdapter, EditText editText) {
        return new EditTextRunnable(dynamicShareAdapter, editText);
    }

    @Override
    public void run() {
        DynamicShareAdapter.handleEditText(adapter, editText);
    }
}
