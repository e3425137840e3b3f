/*
 * Routes a button click to StoreIndexFragment.onDialogButton. It passes the fragment, the
 * support-library AlertDialog and the dialog's bean, all fixed at creation, plus the clicked view.
 */
package com.norvetra.lanviria.store;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.norvetra.lanviria.db.bean.StroreIndexBean;

final class StoreIndexDialogButtonListener implements View.OnClickListener {

    private final StoreIndexFragment fragment;
    private final AlertDialog dialog;
    /**
     * This bean is passed unchanged on every click, so each dialog bean needs its own listener
     * instance.
     */
    private final StroreIndexBean.DialogBean bean;

    private StoreIndexDialogButtonListener(StoreIndexFragment fragment, AlertDialog dialog, StroreIndexBean.DialogBean bean) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.bean = bean;
    }

    public static View.OnClickListener of(StoreIndexFragment fragment, AlertDialog dialog, StroreIndexBean.DialogBean bean) {
        return new StoreIndexDialogButtonListener(fragment, dialog, bean);
    }


    @Override
    public void onClick(View v) {
        StoreIndexFragment.onDialogButton(fragment, dialog, bean, v);
    }
}
