/*
 * Supplies one shared dialog click listener that holds no state and passes every button click,
 * with the dialog and button index, to a static method of MallLocationErrorActivity.
 */
package com.norvetra.lanviria.mall;

import android.content.DialogInterface;

// Stateless dialog button listener shared as a single instance
final class DialogDismissListener implements DialogInterface.OnClickListener {
    private static final DialogDismissListener INSTANCE = new DialogDismissListener();

    private DialogDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MallLocationErrorActivity.access$6500(dialog, which);
    }
}
