/*
 * Forwards a View click to DynamicShareAdapter's lambda$null$0$DynamicShareAdapter method together
 * with the DynamicShareBean fixed at creation, so each listener stays tied to the one bean it was
 * made for.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.norvetra.lanviria.db.bean.DynamicShareBean;

final class DynamicShareItemClickListener implements View.OnClickListener {

    private final DynamicShareAdapter owner;
    private final DynamicShareBean bean;

    private DynamicShareItemClickListener(DynamicShareAdapter owner, DynamicShareBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public static View.OnClickListener create(DynamicShareAdapter owner, DynamicShareBean bean) {
        return new DynamicShareItemClickListener(owner, bean);
    }

    @Override
    public void onClick(View view1) {
        this.owner.lambda$null$0$DynamicShareAdapter(this.bean, view1);
    }
}
